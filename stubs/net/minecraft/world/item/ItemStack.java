// Stand-in for Minecraft 1.20.1, made for this project: a count of one item.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public int m_41613_() { return m_41619_() ? 0 : count; }
    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public Component m_41786_() { return m_41720_().m_41466_(); }

    public void setCount(int count) { this.count = count; }
    public int getMaxStackSize() { return item.getMaxStackSize(); }

    /**
     * Gives the count and the display name, as "3x Diamond"; the game's ItemStack gives the count
     * and the item id.
     */
    @Override public String toString() { return m_41613_() + "x " + m_41786_().getString(); }
}
