// Stand-in for Minecraft 1.20.1, made for this project: an item type, with its name and stack size.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    private final Component description;
    private final int maxStackSize;

    public Item(String name, int maxStackSize) {
        this.description = Component.m_237113_(name);
        this.maxStackSize = maxStackSize;
    }

    public Component m_41466_() { return description; }

    public int getMaxStackSize() { return maxStackSize; }
}
