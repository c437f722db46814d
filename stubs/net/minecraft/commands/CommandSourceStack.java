// Stand-in for Minecraft 1.20.1, made for this project: who runs a command: a player or the console.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import stubhost.ConsoleHost;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    /** player is null for the console. */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public ServerLevel m_81372_() { return server.m_129783_(); }
    public Entity m_81373_() { return player; }
    public MinecraftServer m_81377_() { return server; }

    /**
     * broadcastToOps is ignored here; Minecraft also sends the message to operators when it is
     * true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { send(message.get()); }
    public void m_81352_(Component message) { send(message); }

    private void send(Component message) {
        if (player != null) player.m_213846_(message);
        else ConsoleHost.print("[console]", message.getString());
    }
}
