package com.example.examplemod.client.gui;

import com.example.examplemod.network.CustomMissionSyncEntry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Resuelve el ItemStack a mostrar como icono de una misión custom según su tipo y targets.
 */
public final class CustomMissionIcons {

    private CustomMissionIcons() {}

    public static ItemStack resolve(CustomMissionSyncEntry entry) {
        // Only the first target is used for the icon; no targets gives an empty stack.
        if (entry.targets.isEmpty()) return ItemStack.f_41583_;
        String firstTarget = entry.targets.get(0);
        // type must not be null, since a switch on a null String throws.
        return switch (entry.type) {
            case "ROMPER" -> blockIcon(firstTarget);
            case "MATAR"  -> spawnEggIcon(firstTarget);
            // Any type other than ROMPER or MATAR treats the target as an item id.
            default       -> itemIcon(firstTarget);
        };
    }

    /** Resuelve directamente un id de ítem a su ItemStack. */
    public static ItemStack resolveSingleItem(String id) {
        return itemIcon(id);
    }

    private static ItemStack itemIcon(String id) {
        ResourceLocation loc = safeLocation(id);
        if (loc == null) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(loc);
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    private static ItemStack blockIcon(String id) {
        // Los targets de ROMPER pueden venir con propiedades de blockstate ("iron_ore[facing=north]") — solo
        // nos interesa el bloque base para buscar el ítem correspondiente.
        String plainId = id.contains("[") ? id.substring(0, id.indexOf('[')) : id;
        ResourceLocation loc = safeLocation(plainId);
        if (loc == null) return ItemStack.f_41583_;
        Block block = ForgeRegistries.BLOCKS.getValue(loc);
        return (block == null) ? ItemStack.f_41583_ : new ItemStack(block.m_5456_());
    }

    private static ItemStack spawnEggIcon(String entityId) {
        ResourceLocation loc = safeLocation(entityId);
        if (loc == null) return ItemStack.f_41583_;
        // Builds the egg id in the same namespace, e.g. "minecraft:zombie" gives
        // "minecraft:zombie_spawn_egg"; entities without such an item show nothing.
        ResourceLocation eggLoc = new ResourceLocation(loc.m_135827_(), loc.m_135815_() + "_spawn_egg");
        Item egg = ForgeRegistries.ITEMS.getValue(eggLoc);
        if (egg == null) return ItemStack.f_41583_;
        return new ItemStack(egg);
    }

    /**
     * Returns null instead of throwing for ids that can't be parsed.
     */
    private static ResourceLocation safeLocation(String id) {
        try {
            return new ResourceLocation(id);
        } catch (Exception ex) {
            return null;
        }
    }
}
