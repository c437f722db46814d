/*
 * Holds one custom recipe: a result item id, its count and the ordered list of grid item ids. It
 * converts itself to and from a CompoundTag so the registry can persist it. save and load use the
 * same three keys, resultItemId, resultCount and grid, so a saved definition loads back with the
 * same fields in the same grid order.
 */
package com.example.examplemod.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

public class CustomCrafteoDefinition {
    public final String resultItemId;
    public final int resultCount;
    /**
     * The list is kept exactly as passed, with no copy and no size check, so its length is
     * whatever the caller supplied.
     */
    public final List<String> gridItemIds;

    public CustomCrafteoDefinition(String resultItemId, int resultCount, List<String> gridItemIds) {
        this.resultItemId = resultItemId;
        this.resultCount = resultCount;
        this.gridItemIds = gridItemIds;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("resultItemId", resultItemId);
        tag.m_128405_("resultCount", resultCount);
        ListTag grid = new ListTag();
        for (String id : gridItemIds) {
            grid.add(StringTag.m_129297_(id));
        }
        tag.m_128365_("grid", grid);
        return tag;
    }

    public static CustomCrafteoDefinition load(CompoundTag tag) {
        String resultItemId = tag.m_128461_("resultItemId");
        int resultCount = tag.m_128451_("resultCount");
        // 8 = tipo de tag NBT string
        ListTag gridTag = tag.m_128437_("grid", 8);
        List<String> grid = new ArrayList<>();
        for (int i = 0; i < gridTag.size(); i++) {
            grid.add(gridTag.m_128778_(i));
        }
        // The grid is a fresh ArrayList, so each loaded definition owns its own list.
        return new CustomCrafteoDefinition(resultItemId, resultCount, grid);
    }
}
