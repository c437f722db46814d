/*
 * Stores per-player custom mission progress as world SavedData, reached through get under
 * DATA_NAME, which loads it with load or creates it empty. progress maps player UUID to mission
 * id, then to target id, then to a count. completed maps UUID to the set of finished mission ids.
 * Every mutator calls m_77762_ after changing state. m_7176_ writes both maps as nested tags keyed
 * by UUID strings and load rebuilds them, so the layout of the two must match.
 */
package com.example.examplemod.mission;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class CustomMissionProgressData extends SavedData {

    private static final String DATA_NAME = "descubicstudio_custom_mission_progress";

    /**
     * Inner maps are created only by addCount. Missing levels read as 0 through getCount.
     */
    private final Map<UUID, Map<String, Map<String, Integer>>> progress = new HashMap<>();
    private final Map<UUID, Set<String>> completed = new HashMap<>();

    public static CustomMissionProgressData get(ServerLevel level) {
        DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
        return storage.m_164861_(CustomMissionProgressData::load,
                CustomMissionProgressData::new, DATA_NAME);
    }

    /**
     * Never creates entries, so reading an unknown player or mission leaves the data unchanged.
     */
    public int getCount(UUID player, String missionId, String targetId) {
        return progress.getOrDefault(player, Map.of())
                .getOrDefault(missionId, Map.of())
                .getOrDefault(targetId, 0);
    }

    /**
     * merge adds to any stored value: with 3 stored, adding 2 gives 5, and a first add just stores
     * the amount. Integer::sum wraps on overflow like plain int addition.
     */
    public void addCount(UUID player, String missionId, String targetId, int amount) {
        progress.computeIfAbsent(player, k -> new HashMap<>())
                .computeIfAbsent(missionId, k -> new HashMap<>())
                .merge(targetId, amount, Integer::sum);
        m_77762_();
    }

    public boolean isCompleted(UUID player, String missionId) {
        return completed.getOrDefault(player, Set.of()).contains(missionId);
    }

    public void markCompleted(UUID player, String missionId) {
        // Set semantics make a repeated mark harmless, although m_77762_ still runs.
        completed.computeIfAbsent(player, k -> new HashSet<>()).add(missionId);
        m_77762_();
    }

    /**
     * Removes both counts and completion for one player, so that player's missions then read as
     * new. m_77762_ runs only if either map held an entry for the player.
     */
    public void clearPlayer(UUID playerId) {
        boolean changed = false;
        if (progress.remove(playerId) != null) changed = true;
        if (completed.remove(playerId) != null) changed = true;
        if (changed) m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag progressTag = new CompoundTag();
        for (Map.Entry<UUID, Map<String, Map<String, Integer>>> playerEntry : progress.entrySet()) {
            CompoundTag missionsTag = new CompoundTag();
            for (Map.Entry<String, Map<String, Integer>> missionEntry : playerEntry.getValue().entrySet()) {
                CompoundTag targetsTag = new CompoundTag();
                for (Map.Entry<String, Integer> targetEntry : missionEntry.getValue().entrySet()) {
                    targetsTag.m_128405_(targetEntry.getKey(), targetEntry.getValue());
                }
                missionsTag.m_128365_(missionEntry.getKey(), targetsTag);
            }
            // The UUID is written as a string key. load parses it back with UUID.fromString, which
            // throws on any key that is not a valid UUID.
            progressTag.m_128365_(playerEntry.getKey().toString(), missionsTag);
        }
        tag.m_128365_("progress", progressTag);

        CompoundTag completedTag = new CompoundTag();
        for (Map.Entry<UUID, Set<String>> entry : completed.entrySet()) {
            ListTag list = new ListTag();
            for (String missionId : entry.getValue()) {
                list.add(StringTag.m_129297_(missionId));
            }
            completedTag.m_128365_(entry.getKey().toString(), list);
        }
        tag.m_128365_("completed", completedTag);

        return tag;
    }

    public static CustomMissionProgressData load(CompoundTag tag) {
        // Builds new mutable HashMaps and HashSets, so addCount and markCompleted can change
        // loaded data.
        CustomMissionProgressData data = new CustomMissionProgressData();

        CompoundTag progressTag = tag.m_128469_("progress");
        for (String playerIdStr : progressTag.m_128431_()) {
            UUID playerId = UUID.fromString(playerIdStr);
            CompoundTag missionsTag = progressTag.m_128469_(playerIdStr);
            Map<String, Map<String, Integer>> missionsMap = new HashMap<>();
            for (String missionId : missionsTag.m_128431_()) {
                CompoundTag targetsTag = missionsTag.m_128469_(missionId);
                Map<String, Integer> targetsMap = new HashMap<>();
                for (String targetId : targetsTag.m_128431_()) {
                    // Target ids are the tag keys and counts are int values, the reverse of the
                    // loop at 321.
                    targetsMap.put(targetId, targetsTag.m_128451_(targetId));
                }
                missionsMap.put(missionId, targetsMap);
            }
            data.progress.put(playerId, missionsMap);
        }

        CompoundTag completedTag = tag.m_128469_("completed");
        for (String playerIdStr : completedTag.m_128431_()) {
            UUID playerId = UUID.fromString(playerIdStr);
            // 8 = tipo de etiqueta NBT de cadena
            ListTag list = completedTag.m_128437_(playerIdStr, 8);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < list.size(); i++) {
                set.add(list.m_128778_(i));
            }
            data.completed.put(playerId, set);
        }

        return data;
    }
}
