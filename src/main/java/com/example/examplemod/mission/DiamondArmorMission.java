package com.example.examplemod.mission;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Constantes de la misión "Armadura de Diamante".
 *
 * El progreso es individual por jugador. Crafteas cada pieza una vez y la
 * misión se completa con las 4 piezas crafteadas.
 * No se exige que estén equipadas.
 */
public final class DiamondArmorMission {

    /**
     * Compared as strings against the crafted item's registry key in MissionEvents.
     */
    public static final String HELMET     = "minecraft:diamond_helmet";
    public static final String CHESTPLATE = "minecraft:diamond_chestplate";
    public static final String LEGGINGS   = "minecraft:diamond_leggings";
    public static final String BOOTS      = "minecraft:diamond_boots";

    public static final List<String> REQUIRED_PIECES = List.of(
            HELMET, CHESTPLATE, LEGGINGS, BOOTS
    );

    public static final List<Item> REQUIRED_ITEMS = List.of(
            Items.f_42472_,
            Items.f_42473_,
            Items.f_42474_,
            Items.f_42475_
    );

    private static final Map<String, String> DISPLAY_NAMES = new LinkedHashMap<>();
    static {
        DISPLAY_NAMES.put(HELMET, "Casco de diamante");
        DISPLAY_NAMES.put(CHESTPLATE, "Pechera de diamante");
        DISPLAY_NAMES.put(LEGGINGS, "Pantalones de diamante");
        DISPLAY_NAMES.put(BOOTS, "Botas de diamante");
    }

    public static String displayName(String itemId) {
        // Ids without an entry fall back to the raw id string.
        return DISPLAY_NAMES.getOrDefault(itemId, itemId);
    }

    private DiamondArmorMission() {}
}
