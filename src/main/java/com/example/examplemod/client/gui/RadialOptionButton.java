/*
 * Draws one radial-menu option as a 32x32 icon button that pops in when it appears. Each button
 * stores its creation time, and every render turns the elapsed time, delayed by its animation
 * order, into a 0..1 progress that is eased and then used both to scale the icon about its centre
 * and to fade its alpha. Clicking runs the option's onSelect action. While hovered, the icon lifts
 * 2 px and, once the animation has finished, the label is drawn centred beneath it.
 */
package com.example.examplemod.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Botón del menú radial. Dibuja el item 2D capado a 32x32 px y muestra el nombre
 * debajo cuando está en hover.
 */
public class RadialOptionButton extends Button {

    private static final int ICON_SIZE = 32;
    private static final long ANIM_DURATION_MS = 220;
    /**
     * Each later order index starts 35 ms after the previous one; animOrder 3 waits 105 ms, then
     * grows over 220 ms, so it finishes 325 ms after creation.
     */
    private static final long STAGGER_MS = 35;

    private final RadialOption option;
    private final long createdAtMs;
    private final int animOrder;

    public RadialOptionButton(int centerX, int centerY, RadialOption option, int animOrder) {
        // The fixed-size rectangle is centred on the given point, so centerX 100 spans x 84 to
        // 116.
        super(centerX - ICON_SIZE / 2, centerY - ICON_SIZE / 2, ICON_SIZE, ICON_SIZE,
                Component.m_237113_(option.label), button -> option.onSelect.run(), Button.f_252438_);
        this.option = option;
        this.animOrder = animOrder;
        this.createdAtMs = System.currentTimeMillis();
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // During the stagger delay, elapsed is negative and t clamps to 0, which gives scale 0.35
        // and alpha 0. For example, elapsed 110 gives t 0.5, eased 0.875 and scale about 0.92.
        long elapsed = System.currentTimeMillis() - createdAtMs - animOrder * STAGGER_MS;
        float t = Math.max(0f, Math.min(1f, (float) elapsed / ANIM_DURATION_MS));
        // Easing out cúbico: rápido al inicio, suave al final
        float eased = 1f - (float) Math.pow(1f - t, 3);

        boolean hovered = this.f_93622_;
        int lift = hovered ? -2 : 0;

        float scale = 0.35f + 0.65f * eased;
        float centerX = this.m_252754_() + ICON_SIZE / 2f;
        float centerY = this.m_252907_() + ICON_SIZE / 2f + lift;

        guiGraphics.m_280168_().m_85836_();
        // Pivot en el centro de la tarjeta para que crezca desde el centro
        guiGraphics.m_280168_().m_252880_(centerX, centerY, 0);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1f);
        guiGraphics.m_280168_().m_252880_(-centerX, -centerY, 0);

        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, eased);

        guiGraphics.m_280411_(option.icon, this.m_252754_(), this.m_252907_() + lift,
                ICON_SIZE, ICON_SIZE,
                0, 0, option.nativeWidth, option.nativeHeight,
                option.nativeWidth, option.nativeHeight);

        // The shader colour is reset so that later draws are not faded by this button's alpha.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        guiGraphics.m_280168_().m_85849_();

        // The label only appears once t has clamped to 1, so it never shows on a half-grown icon.
        if (hovered && eased >= 1f) {
            guiGraphics.m_280137_(Minecraft.m_91087_().f_91062_, option.label,
                    this.m_252754_() + ICON_SIZE / 2, this.m_252907_() + ICON_SIZE + lift + 3, 0x55FFFF);
        }
    }
}
