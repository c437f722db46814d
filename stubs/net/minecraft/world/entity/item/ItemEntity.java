// Stand-in for Minecraft 1.20.1, made for this project: a stack lying on the ground.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(ItemStack item) {
        super(null);
        this.item = item;
    }

    public ItemStack m_32055_() { return item; }
}
