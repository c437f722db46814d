package com.example.examplemod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Toast custom de misión completada.
 * Muestra un rectángulo uniforme (260×97 px) usando la misma textura para todos.
 * El texto NO se renderiza sobre la imagen.
 *
 * Textura: mission_complete.png — 1568×591 px
 * Cambiar solo la línea TEXTURE para cambiar la imagen de este toast globalmente.
 */
public class MissionCompleteToast implements Toast {

    private static final ResourceLocation TEXTURE =
        new ResourceLocation("descubicstudio", "textures/gui/toast/mission_complete.png");

    // Dimensiones reales del PNG (en píxeles de imagen)
    private static final int TEX_W = 1568;
    /**
     * TEX_W/TEX_H must match the PNG, or only part of the image, or more than it, gets scaled in.
     */
    private static final int TEX_H = 591;

    // Tamaño de dibujo en pantalla — relación original ≈ 2.65:1
    private static final int DRAW_W = 260;
    /**
     * 1568/591 ≈ 2.65 and 260/97 ≈ 2.68, so the image is stretched only slightly.
     */
    private static final int DRAW_H = 97;

    /**
     * Fade-in and fade-out each last 350 ms inside the 4000 ms total.
     */
    private static final long FADE_MS = 350;
    private static final long TOTAL_MS = 4_000;
    /**
     * Peak opacity; every fade value is multiplied by this.
     */
    private static final float MAX_ALPHA = 0.75f;

    @Override
    public Toast.Visibility m_7172_(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible) {
        float alpha;
        // Example: at 175 ms alpha is 0.5, times 0.75 gives 0.375.
        if (timeSinceLastVisible < FADE_MS) {
            alpha = (float) timeSinceLastVisible / FADE_MS;
        } else if (timeSinceLastVisible > TOTAL_MS - FADE_MS) {
            // Fade-out starts after 3650 ms; at 3825 ms alpha is 0.5 before scaling, and it is
            // clamped to 0 past 4000.
            alpha = Math.max(0f, (float)(TOTAL_MS - timeSinceLastVisible) / FADE_MS);
        } else {
            alpha = 1f;
        }
        alpha *= MAX_ALPHA;

        RenderSystem.enableBlend();
        // The tint applies to everything drawn until reset, which is why the next call restores
        // it.
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        guiGraphics.m_280411_(TEXTURE, 0, 0, DRAW_W, DRAW_H, 0f, 0f, TEX_W, TEX_H, TEX_W, TEX_H);
        // Restores full colour so the remaining HUD isn't drawn translucent.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // The toast is hidden once 4000 ms have passed, which matches the end of the fade-out.
        return timeSinceLastVisible >= TOTAL_MS ? Toast.Visibility.HIDE : Toast.Visibility.SHOW;
    }

    @Override public int m_7828_() { return DRAW_W; }
    @Override public int m_94899_() { return DRAW_H; }

    public static void show(String missionDescription) {
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91300_().m_94922_(new MissionCompleteToast());
    }

    public MissionCompleteToast(Component title, Component description) {}
    public MissionCompleteToast() {}
}
