package com.example.examplemod.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Botón de ítem dentro de la pantalla de crafteos: recuadro PNG de 64px con el ítem
 * centrado, dibujado al ~62% del tamaño del botón.
 */
public class CrafteoButton extends Button {

    private static final ResourceLocation TEX_BG =
        new ResourceLocation("descubicstudio", "textures/gui/missions/mission_locked.png");

    /**
     * The background PNG is 64×64 and is drawn in full over the whole button.
     */
    private static final int TEX_SIZE = 64;
    private static final int ITEM_NATIVE_SIZE = 16;

    private final ItemStack icon;

    public CrafteoButton(int x, int y, int size, ItemStack icon, OnPress onPress) {
        // The button label is the item's hover name, so an empty icon gives an empty label.
        super(x, y, size, size, Component.m_237113_(icon.m_41786_().getString()), onPress, f_252438_);
        this.icon = icon;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Fondo: recuadro escalado al tamaño del botón
        guiGraphics.m_280411_(TEX_BG, m_252754_(), m_252907_(),
            f_93618_, f_93619_, 0f, 0f, TEX_SIZE, TEX_SIZE, TEX_SIZE, TEX_SIZE);

        // Ítem centrado, escalado al 62% del ancho del botón.
        if (!icon.m_41619_()) {
            // Example: a 22 px button gives (int)13.64 = 13 px, scale 13/16 = 0.8125, offset
            // (22-13)/2 = 4.5.
            int itemDrawSize = (int)(f_93618_ * 0.62f);
            float scale = (float) itemDrawSize / ITEM_NATIVE_SIZE;
            guiGraphics.m_280168_().m_85836_();
            float offsetX = m_252754_() + (f_93618_ - itemDrawSize) / 2f;
            float offsetY = m_252907_() + (f_93619_ - itemDrawSize) / 2f;
            guiGraphics.m_280168_().m_252880_(offsetX, offsetY, 0f);
            guiGraphics.m_280168_().m_85841_(scale, scale, 1f);
            guiGraphics.m_280480_(icon, 0, 0);
            guiGraphics.m_280168_().m_85849_();
        }

        // Overlay de hover: blanco semitransparente
        if (f_93622_) {
            // 0x30 alpha over the whole button area; drawn last so it sits above the item.
            guiGraphics.m_280509_(m_252754_(), m_252907_(),
                m_252754_() + f_93618_, m_252907_() + f_93619_, 0x30FFFFFF);
        }
    }
}
