// Stand-in for Minecraft 1.20.1, made for this project: a player's 36 slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SIZE = 36;

    private final ItemStack[] items = new ItemStack[SIZE];

    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

    /**
     * Tops up stacks of the same item, then fills empty slots. What fits leaves the given stack;
     * false when some of it had no room (the rest stays in the stack).
     */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < SIZE && !stack.m_41619_(); i++) {
                ItemStack slot = items[i];
                boolean fits = pass == 0 ? !slot.m_41619_() && slot.m_41720_() == stack.m_41720_() : slot.m_41619_();
                if (!fits) continue;
                if (slot.m_41619_()) items[i] = slot = new ItemStack(stack.m_41720_(), 0);
                int moved = Math.min(stack.m_41613_(), stack.getMaxStackSize() - slot.m_41613_());
                slot.setCount(slot.m_41613_() + moved);
                stack.setCount(stack.m_41613_() - moved);
            }
        }
        return stack.m_41619_();
    }

    public ItemStack getItem(int slot) { return items[slot]; }
}
