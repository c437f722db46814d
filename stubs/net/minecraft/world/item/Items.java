// Stand-in for Minecraft 1.20.1, made for this project: the vanilla items the code names, as registered.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = get("air");
    public static final Item f_42472_ = get("diamond_helmet");
    public static final Item f_42473_ = get("diamond_chestplate");
    public static final Item f_42474_ = get("diamond_leggings");
    public static final Item f_42475_ = get("diamond_boots");

    private static Item get(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }
}
