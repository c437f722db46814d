/*
 * Draws one mission slot as a square button. A background texture is chosen by the slot's state,
 * the slot's item icon is scaled into the middle, and a translucent white overlay is added while
 * f_93622_ is set. The tooltip text is built once in the constructor from the MissionSlot it
 * holds, and presses go to the caller's OnPress.
 */
package com.example.examplemod.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class MissionButton extends Button {

    private static final ResourceLocation TEX_COMPLETED =
            new ResourceLocation("descubicstudio", "textures/gui/missions/mission_completed.png");
    private static final ResourceLocation TEX_CURRENT =
            new ResourceLocation("descubicstudio", "textures/gui/missions/mission_current.png");
    private static final ResourceLocation TEX_LOCKED =
            new ResourceLocation("descubicstudio", "textures/gui/missions/mission_locked.png");

    private static final int TEX_SIZE = 64;
    private static final int ITEM_NATIVE_SIZE = 16;

    private final MissionSlot slot;

    public MissionButton(int x, int y, int size, MissionSlot slot, OnPress onPress) {
        super(x, y, size, size, Component.m_237113_(slot.title), onPress, Button.f_252438_);
        this.slot = slot;

        String tooltipText;
        // A positive day adds a bold aqua heading line (§b§l ... §r): day 3 gives "Misión Día 3"
        // above the title and description. Otherwise only the title and description, separated by
        // a newline.
        if (slot.day > 0) {
            tooltipText = "\u00a7b\u00a7lMisión Día " + slot.day + "\u00a7r\n" + slot.title + "\n" + slot.description;
        } else {
            tooltipText = slot.title + "\n" + slot.description;
        }

        this.m_257544_(Tooltip.m_257550_(Component.m_237113_(tooltipText)));
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        ResourceLocation texture = switch (slot.state) {
            case COMPLETED -> TEX_COMPLETED;
            case CURRENT -> TEX_CURRENT;
            case LOCKED -> TEX_LOCKED;
        };

        guiGraphics.m_280411_(texture, m_252754_(), m_252907_(), this.f_93618_, this.f_93619_,
                0.0F, 0.0F, TEX_SIZE, TEX_SIZE, TEX_SIZE, TEX_SIZE);

        if (slot.icon != null && !slot.icon.m_41619_()) {
            // The item takes 62% of the button width: 22 * 0.62 gives 13 pixels, so the 16-pixel
            // item is scaled by 13/16 = 0.8125 and offset (22-13)/2 = 4.5 pixels to sit centred.
            int itemDrawSize = (int) (this.f_93618_ * 0.62f);
            float scale = itemDrawSize / (float) ITEM_NATIVE_SIZE;
            guiGraphics.m_280168_().m_85836_();
            float offsetX = m_252754_() + (this.f_93618_ - itemDrawSize) / 2f;
            float offsetY = m_252907_() + (this.f_93619_ - itemDrawSize) / 2f;
            guiGraphics.m_280168_().m_252880_(offsetX, offsetY, 0);
            guiGraphics.m_280168_().m_85841_(scale, scale, 1f);
            // Locked slots tint the item to 40% grey. The colour is reset after the item draw for
            // every state.
            if (slot.state == MissionSlot.State.LOCKED) {
                RenderSystem.setShaderColor(0.4f, 0.4f, 0.4f, 1.0f);
            }
            guiGraphics.m_280480_(slot.icon, 0, 0);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            guiGraphics.m_280168_().m_85849_();
        }

        // Hover overlay: 0x30FFFFFF is white with alpha 0x30, which is 48 of 255.
        if (this.f_93622_) {
            guiGraphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + this.f_93618_, m_252907_() + this.f_93619_, 0x30FFFFFF);
        }
    }
}
