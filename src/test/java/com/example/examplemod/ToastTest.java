/*
 * Checks that a mission-complete toast appears only when a mission turns completed during play,
 * and not for completions that arrive with a sync. Before the game host starts, two missions are
 * registered in the world, one is marked completed for the player, and the world is saved. The
 * test then checks the first login's output, breaks dirt to complete the other mission, and forces
 * a second sync by creating a mission.
 */
package com.example.examplemod;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.client.ClientCustomMissionData;
import com.example.examplemod.mission.CustomMissionDefinition;
import com.example.examplemod.mission.CustomMissionProgressData;
import com.example.examplemod.mission.CustomMissionRegistry;
import com.example.examplemod.mission.MissionType;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Its own class, so its own JVM: the first login of this client is the one below. */
class ToastTest extends GameTest {

    /** A world where Dev has already completed romper_1, written before the game starts. */
    @Override
    @BeforeEach
    void start() throws Exception {
        ServerLevel level = new MinecraftServer(world).m_129783_();
        CustomMissionRegistry registry = CustomMissionRegistry.get(level);
        registry.addMission(CustomMissionDefinition.withoutReward("romper_1", MissionType.ROMPER, List.of("minecraft:stone"), 1, "Rompe 1 stone", 0));
        registry.addMission(CustomMissionDefinition.withoutReward("romper_2", MissionType.ROMPER, List.of("minecraft:dirt"), 1, "Rompe 1 dirt", 4));
        // The name-based UUID of "OfflinePlayer:Dev" is the one Minecraft gives an offline player
        // named Dev, so this progress belongs to the player who logs in.
        CustomMissionProgressData.get(level).markCompleted(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(UTF_8)), "romper_1");
        level.m_7654_().saveAll();
        super.start();
    }

    @Test
    void aMissionThatTurnsCompletedToastsButTheFirstSyncDoesNot() {
        // The first sync already holds a completed mission (checked next), yet it must print no
        // toast.
        hasNot(out, "[toast]");
        assertTrue(ClientCustomMissionData.getMissions().get(0).completed);

        has(run("break dirt"), "[toast] MissionCompleteToast: image descubicstudio:textures/gui/toast/mission_complete.png at 0,0 size 260x97");
        // Creating a mission makes the server sync the missions again, and that repeated sync must
        // not toast the completions it carries.
        has(run("/mision crear matar cow 1", "esc"), "[net] SyncCustomMissionsPacket to client");
        hasNot(out, "[toast]");
    }
}
