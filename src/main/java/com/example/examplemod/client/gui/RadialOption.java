/*
 * Immutable description of one radial-menu entry: a label, an icon texture with its native pixel
 * size, and the action to run when chosen. RadialMenuScreen.buildOptions creates them.
 */
package com.example.examplemod.client.gui;

import net.minecraft.resources.ResourceLocation;

public class RadialOption {

    public final String label;
    public final ResourceLocation icon;
    /**
     * Native icon size, given per option because the icons differ (31 to 34 pixels).
     */
    public final int nativeWidth;
    public final int nativeHeight;
    public final Runnable onSelect;

    public RadialOption(String label, ResourceLocation icon, int nativeWidth, int nativeHeight, Runnable onSelect) {
        this.label = label;
        this.icon = icon;
        this.nativeWidth = nativeWidth;
        this.nativeHeight = nativeHeight;
        this.onSelect = onSelect;
    }
}
