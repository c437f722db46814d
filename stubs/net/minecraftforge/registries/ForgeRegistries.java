// Stand-in for Forge 47, made for this project: the item, block and entity registries, holding a small set of vanilla content.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
    public static final IForgeRegistry<EntityType> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        for (String id : List.of("air", "stone", "cobblestone", "dirt", "oak_log", "oak_planks",
                "diamond_ore", "iron_ore", "coal_ore")) {
            BLOCKS.register(id, new Block());
            // Each block's item is a plain Item that stacks to 64, not a BlockItem as in the game.
            ITEMS.register(id, new Item(name(id), 64));
        }
        for (String id : ("stick coal iron_ingot gold_ingot diamond emerald bread apple arrow bone book bowl"
                + " clay_ball feather flint gunpowder leather paper redstone slime_ball string sugar wheat"
                + " wheat_seeds lapis_lazuli quartz blaze_rod gold_nugget iron_nugget netherite_ingot copper_ingot"
                + " raw_iron raw_gold raw_copper amethyst_shard brick nether_brick charcoal beef cooked_beef"
                + " porkchop cooked_porkchop chicken cooked_chicken cod salmon cookie melon_slice pumpkin_pie"
                + " golden_apple potato baked_potato carrot beetroot sweet_berries honeycomb ink_sac"
                + " glowstone_dust prismarine_shard rabbit_hide phantom_membrane nautilus_shell").split(" ")) {
            ITEMS.register(id, new Item(name(id), 64));
        }
        for (String id : List.of("iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots",
                "diamond_helmet", "diamond_chestplate", "diamond_leggings", "diamond_boots", "diamond_sword")) {
            ITEMS.register(id, new Item(name(id), 1));
        }
        for (String id : List.of("zombie", "skeleton", "creeper", "cow", "pig")) {
            ENTITY_TYPES.register(id, new EntityType(name(id)));
            ITEMS.register(id + "_spawn_egg", new Item(name(id + "_spawn_egg"), 64));
        }
    }

    /** "diamond_helmet" gives "Diamond Helmet". */
    private static String name(String id) {
        // The game's items and entity types have translatable names; this stub builds fixed
        // English words instead.
        StringBuilder name = new StringBuilder();
        for (String word : id.split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    private ForgeRegistries() {}
}
