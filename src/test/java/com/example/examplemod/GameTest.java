/*
 * Base for the game tests. Each test starts a ConsoleHost on its own temporary world folder and
 * collects everything the host prints into out. It feeds the host typed lines through run, and has
 * and hasNot check what was printed.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import stubhost.ConsoleHost;

/** Runs the game as the README starts it: the console host on a fresh world, lines typed as a user would. */
abstract class GameTest {
    @TempDir
    Path world;
    final List<String> out = new ArrayList<>();
    ConsoleHost host;

    @BeforeEach
    void start() throws Exception {
        host = start(world);
    }

    ConsoleHost start(Path folder) throws Exception {
        // output is a static hook, so it is set before the host is built in order to catch the
        // lines printed while the host starts.
        ConsoleHost.output = out::add;
        return new ConsoleHost(folder);
    }

    /** The lines printed while these lines ran. */
    List<String> run(String... lines) {
        // out is cleared here and not in start, so lines printed during a start stay in out until
        // the next run.
        out.clear();
        for (String line : lines) host.run(line);
        return new ArrayList<>(out);
    }

    static ServerLevel level() { return Minecraft.m_91087_().getSingleplayerServer().m_129783_(); }

    static ServerPlayer dev() { return Minecraft.m_91087_().getSingleplayerServer().m_6846_().m_11314_().get(0); }

    static void has(List<String> printed, String... lines) {
        for (String line : lines) assertTrue(printed.contains(line), () -> "no line '" + line + "' in:\n" + String.join("\n", printed));
    }

    static void hasNot(List<String> printed, String part) {
        // Matches parts of lines, whereas has needs whole lines.
        assertFalse(printed.stream().anyMatch(l -> l.contains(part)), () -> "'" + part + "' in:\n" + String.join("\n", printed));
    }
}
