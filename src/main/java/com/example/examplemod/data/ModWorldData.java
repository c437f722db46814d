/*
 * Stores two maps keyed by item id as saved data under DATA_NAME: a mission text per item and a
 * recipe description per item. The setters call m_77762_ after each put. m_7176_ writes each map
 * as a compound whose keys are the item ids, and load reads those compounds back. CrafteoInfo
 * holds a grid of item ids with a result name and count, and uses toTag and fromTag for its nested
 * tag form.
 */
package com.example.examplemod.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ModWorldData extends SavedData {
    private static final String DATA_NAME = "descubicstudio_data";

    /**
     * HashMap order is unspecified, so the key order of the written compounds can vary between
     * saves.
     */
    private final Map<String, String> missions = new HashMap<>();
    private final Map<String, CrafteoInfo> crafteos = new HashMap<>();

    public static ModWorldData get(ServerLevel level) {
        DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
        return storage.m_164861_(ModWorldData::load, ModWorldData::new, DATA_NAME);
    }

    /**
     * An item with no mission gives an empty string, not null, while getCrafteo gives null for an
     * unknown item.
     */
    public String getMission(String itemId) { return missions.getOrDefault(itemId, ""); }
    public void setMission(String itemId, String text) { missions.put(itemId, text); m_77762_(); }
    public CrafteoInfo getCrafteo(String itemId) { return crafteos.get(itemId); }
    public void setCrafteo(String itemId, CrafteoInfo info) { crafteos.put(itemId, info); m_77762_(); }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag missionsTag = new CompoundTag();
        for (Map.Entry<String, String> e : missions.entrySet()) missionsTag.m_128359_(e.getKey(), e.getValue());
        tag.m_128365_("missions", missionsTag);

        CompoundTag crafteosTag = new CompoundTag();
        // Each CrafteoInfo becomes a nested compound stored under its item id.
        for (Map.Entry<String, CrafteoInfo> e : crafteos.entrySet()) crafteosTag.m_128365_(e.getKey(), e.getValue().toTag());
        tag.m_128365_("crafteos", crafteosTag);
        return tag;
    }

    public static ModWorldData load(CompoundTag tag) {
        ModWorldData data = new ModWorldData();
        CompoundTag missionsTag = tag.m_128469_("missions");
        for (String key : missionsTag.m_128431_()) data.missions.put(key, missionsTag.m_128461_(key));
        CompoundTag crafteosTag = tag.m_128469_("crafteos");
        for (String key : crafteosTag.m_128431_()) data.crafteos.put(key, CrafteoInfo.fromTag(crafteosTag.m_128469_(key)));
        return data;
    }

    public static class CrafteoInfo {
        /**
         * Slots may hold null; toTag accepts that, while fromTag always returns an array of
         * exactly nine slots.
         */
        public final String[] gridItemIds;
        public final String resultName;
        public final int resultCount;

        public CrafteoInfo(String[] gridItemIds, String resultName, int resultCount) {
            this.gridItemIds = gridItemIds;
            this.resultName = resultName;
            this.resultCount = resultCount;
        }

        public CompoundTag toTag() {
            CompoundTag tag = new CompoundTag();
            ListTag grid = new ListTag();
            // Null slots are written as empty strings, so the saved grid keeps its length and slot
            // positions.
            for (String id : gridItemIds) grid.add(StringTag.m_129297_(id == null ? "" : id));
            tag.m_128365_("grid", grid);
            tag.m_128359_("resultName", resultName);
            tag.m_128405_("resultCount", resultCount);
            return tag;
        }

        public static CrafteoInfo fromTag(CompoundTag tag) {
            // 8 = tipo de tag NBT string
            ListTag grid = tag.m_128437_("grid", 8);
            // The grid is always rebuilt as nine slots. Stored entries past the ninth are dropped,
            // and slots with no stored entry stay null. For example, a saved five-entry grid loads
            // as five ids followed by four nulls. Slots that were saved as empty strings come back
            // as empty strings, not null.
            String[] ids = new String[9];
            for (int i = 0; i < 9 && i < grid.size(); i++) ids[i] = grid.m_128778_(i);
            return new CrafteoInfo(ids, tag.m_128461_("resultName"), tag.m_128451_("resultCount"));
        }
    }
}
