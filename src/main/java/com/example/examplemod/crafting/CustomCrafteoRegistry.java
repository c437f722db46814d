/*
 * Keeps the server's custom recipes keyed by result item id and persists them as saved data under
 * DATA_NAME. get fetches the instance from a DimensionDataStorage, supplying load for stored data
 * and the constructor for a new, empty registry. addCrafteo and remove call m_77762_ after a
 * change. m_7176_ writes the map as a list of definition tags, and load rebuilds the map from that
 * list.
 */
package com.example.examplemod.crafting;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Registro server-side de crafteos personalizados.
 * Persiste en savedData por dimension del overworld.
 */
public class CustomCrafteoRegistry extends SavedData {

    private static final String DATA_NAME = "descubicstudio_crafteo_registry";

    /**
     * LinkedHashMap keeps insertion order, so getAll, saving and syncing list recipes in the order
     * they were first added; re-adding an existing result id replaces its definition but keeps its
     * position.
     */
    private final Map<String, CustomCrafteoDefinition> crafteos = new LinkedHashMap<>();

    // ── Acceso ────────────────────────────────────────────────────────────────

    public static CustomCrafteoRegistry get(ServerLevel level) {
        DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
        return storage.m_164861_(
                CustomCrafteoRegistry::load,
                CustomCrafteoRegistry::new,
                DATA_NAME
        );
    }

    // ── API ───────────────────────────────────────────────────────────────────

    public void addCrafteo(CustomCrafteoDefinition def) {
        // A definition whose resultItemId is already present overwrites the old one, so there is
        // at most one recipe per result item.
        crafteos.put(def.resultItemId, def);
        m_77762_();
    }

    public boolean remove(String resultItemId) {
        // Only an actual removal calls m_77762_; an unknown id returns false and changes nothing.
        boolean removed = crafteos.remove(resultItemId) != null;
        if (removed) m_77762_();
        return removed;
    }

    public boolean exists(String resultItemId) {
        return crafteos.containsKey(resultItemId);
    }

    public Collection<CustomCrafteoDefinition> getAll() {
        // Returns the map's live values view, not a copy, so later changes to the registry show
        // through it.
        return crafteos.values();
    }

    // ── Persistencia ──────────────────────────────────────────────────────────

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (CustomCrafteoDefinition def : crafteos.values()) {
            list.add(def.save());
        }
        tag.m_128365_("crafteos", list);
        return tag;
    }

    public static CustomCrafteoRegistry load(CompoundTag tag) {
        CustomCrafteoRegistry registry = new CustomCrafteoRegistry();
        // 10 = tipo de tag NBT compound
        ListTag list = tag.m_128437_("crafteos", 10);
        for (int i = 0; i < list.size(); i++) {
            CustomCrafteoDefinition def = CustomCrafteoDefinition.load(list.m_128728_(i));
            // Entries are keyed again by resultItemId, so duplicate ids in the stored list
            // collapse to the last one read.
            registry.crafteos.put(def.resultItemId, def);
        }
        return registry;
    }
}
