// Stand-in for Minecraft 1.20.1 (Blaze3D), made for this project: render state; the console host draws text, so there is nothing to set.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
