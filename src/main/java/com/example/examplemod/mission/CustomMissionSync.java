/*
 * Builds, for one player, a snapshot of every registered mission with that player's progress and
 * completion flag. It sends this as a single SyncCustomMissionsPacket on ModNetworking.CHANNEL to
 * that player only. It runs after each progress change and at login.
 */
package com.example.examplemod.mission;

import com.example.examplemod.network.CustomMissionSyncEntry;
import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.SyncCustomMissionsPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public final class CustomMissionSync {

    public static void syncToPlayer(ServerPlayer player) {
        CustomMissionRegistry registry = CustomMissionRegistry.get(player.m_284548_());
        CustomMissionProgressData data = CustomMissionProgressData.get(player.m_284548_());

        List<CustomMissionSyncEntry> entries = new ArrayList<>();
        for (CustomMissionDefinition def : registry.getAll()) {
            boolean completed = data.isCompleted(player.m_20148_(), def.id);
            int progress;
            List<Boolean> targetCompleted;
            // ARMADURA progress is the number of finished pieces, plus one flag per target in
            // target order. For example, [true, false, true, true] gives 3.
            if (def.type == MissionType.ARMADURA) {
                targetCompleted = def.targets.stream()
                        .map(t -> data.getCount(player.m_20148_(), def.id, t) >= 1)
                        .toList();
                progress = (int) targetCompleted.stream().filter(Boolean::booleanValue).count();
            } else {
                // Other types report only the first target's count. An empty targets list makes
                // get(0) throw IndexOutOfBoundsException.
                progress = data.getCount(player.m_20148_(), def.id, def.targets.get(0));
                targetCompleted = List.of();
            }
            entries.add(new CustomMissionSyncEntry(def.id, def.type.name(),
                    def.targets, def.amount, def.description, progress, completed, def.day,
                    targetCompleted,
                    def.rewardItemId, def.rewardAmount));
        }

        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SyncCustomMissionsPacket(entries));
    }

    private CustomMissionSync() {}
}
