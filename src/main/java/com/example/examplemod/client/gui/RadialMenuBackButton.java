/*
 * Round button that replaces the current screen with a new RadialMenuScreen when pressed. The
 * message and mission screens place it 34 pixels above the bottom. It takes a centre x, and the
 * constructor shifts the left edge by half the 26-pixel size.
 */
package com.example.examplemod.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class RadialMenuBackButton extends Button {

    private static final ResourceLocation TEX_WHEEL =
            new ResourceLocation("descubicstudio", "textures/gui/radial/wheel_center.png");

    private static final int NATIVE_SIZE = 32;
    private static final int DRAW_SIZE = 26;

    public RadialMenuBackButton(int centerX, int y) {
        super(centerX - DRAW_SIZE / 2,
                y,
                DRAW_SIZE,
                DRAW_SIZE,
                Component.m_237113_("Menú principal"),
                b -> Minecraft.m_91087_().m_91152_(new RadialMenuScreen()),
                Button.f_252438_);
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // While f_93622_ is set, the 32-pixel wheel texture is drawn 30 pixels wide instead of 26.
        // It moves 2 pixels up and left so it grows around the same centre.
        int size = this.f_93622_ ? DRAW_SIZE + 4 : DRAW_SIZE;
        int offset = (size - DRAW_SIZE) / 2;

        guiGraphics.m_280411_(TEX_WHEEL,
                m_252754_() - offset,
                m_252907_() - offset,
                size, size,
                0.0F, 0.0F,
                NATIVE_SIZE, NATIVE_SIZE,
                NATIVE_SIZE, NATIVE_SIZE);
    }
}
