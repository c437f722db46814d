/*
 * Immutable data for one mission tile: display text, progress state, item icon and day number.
 * MissionButton reads it for its texture, icon and tooltip.
 */
package com.example.examplemod.client.gui;

import net.minecraft.world.item.ItemStack;

public class MissionSlot {

    public enum State { COMPLETED, CURRENT, LOCKED }

    public final int order;
    public final String title;
    public final String description;
    public final State state;

    /**
     * May be null or empty, and MissionButton then draws no item. A day above 0 adds a day heading
     * to the tooltip.
     */
    public final ItemStack icon;
    public final int day;

    public MissionSlot(int order, String title, String description, State state, ItemStack icon, int day) {
        this.order = order;
        this.title = title;
        this.description = description;
        this.state = state;
        this.icon = icon;
        this.day = day;
    }
}
