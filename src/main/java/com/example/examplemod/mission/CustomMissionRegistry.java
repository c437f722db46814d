/*
 * Keeps the world's custom mission definitions as SavedData, keyed by id. Event handlers and
 * CustomMissionSync read them through getAll. A LinkedHashMap keeps insertion order. Missions are
 * therefore scanned and sent to clients in the order they were added, and m_7176_ writes them as a
 * list in that order, which load restores. Mutators call m_77762_ when they change the map.
 */
package com.example.examplemod.mission;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class CustomMissionRegistry extends SavedData {

    private static final String DATA_NAME = "descubicstudio_mission_registry";

    private final Map<String, CustomMissionDefinition> missions = new LinkedHashMap<>();

    public static CustomMissionRegistry get(ServerLevel level) {
        DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
        return storage.m_164861_(CustomMissionRegistry::load,
                CustomMissionRegistry::new, DATA_NAME);
    }

    public void addMission(CustomMissionDefinition def) {
        // An existing id is replaced but keeps its place in iteration order. Progress stored under
        // that id in CustomMissionProgressData is kept.
        missions.put(def.id, def);
        m_77762_();
    }

    public boolean removeMission(String id) {
        boolean removed = missions.remove(id) != null;
        if (removed) m_77762_();
        return removed;
    }

    public Optional<CustomMissionDefinition> getMission(String id) {
        return Optional.ofNullable(missions.get(id));
    }

    public Collection<CustomMissionDefinition> getAll() {
        // Returns the map's live values view, not a copy.
        return missions.values();
    }

    public boolean exists(String id) {
        return missions.containsKey(id);
    }

    /** Actualiza únicamente la recompensa de una misión existente. */
    public boolean setReward(String id, String rewardItemId, int rewardAmount) {
        CustomMissionDefinition old = missions.get(id);
        if (old == null) return false;
        // Definitions are immutable, so a new one is built that shares the old targets list. The
        // reward is not checked here; giveReward skips invalid ids at completion.
        CustomMissionDefinition updated = new CustomMissionDefinition(
                old.id, old.type, old.targets, old.amount, old.description, old.day,
                rewardItemId, rewardAmount);
        missions.put(id, updated);
        m_77762_();
        return true;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (CustomMissionDefinition def : missions.values()) {
            list.add(def.save());
        }
        tag.m_128365_("missions", list);
        return tag;
    }

    public static CustomMissionRegistry load(CompoundTag tag) {
        CustomMissionRegistry registry = new CustomMissionRegistry();
        // 10 = tipo de etiqueta NBT compuesta
        ListTag list = tag.m_128437_("missions", 10);
        for (int i = 0; i < list.size(); i++) {
            CustomMissionDefinition def = CustomMissionDefinition.load(list.m_128728_(i));
            // If the saved list holds the same id twice, the later entry wins.
            registry.missions.put(def.id, def);
        }
        return registry;
    }
}
