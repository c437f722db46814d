/*
 * Shows synced messages one at a time as a paged book. m_7856_ filters the list from
 * ClientMessageData down to the allowed MessageType values, and index picks which entry m_88315_
 * draws. The arrow buttons move index within 0..size-1, and m_88315_ resets their f_93624_ flags
 * each frame so the first and last entries clear the matching arrow's flag. panelFor picks the
 * panel art from each entry's type. Title and body positions come from pixel fractions of the
 * panel texture, scaled to the drawn size. The notificaciones and dificultad factories fix the
 * type set and the empty-list text.
 */
package com.example.examplemod.client.gui;

import com.example.examplemod.client.ClientMessageData;
import com.example.examplemod.messages.MessageType;
import com.example.examplemod.network.MessageSyncEntry;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class MessageBookScreen extends Screen {

    /**
     * Native panel texture size. The fractions below are measured in these pixels and scaled to
     * the 280x210 drawn size, about 4.1 times smaller.
     */
    private static final int PANEL_TEX_W = 1156;
    private static final int PANEL_TEX_H = 870;
    private static final int PANEL_DRAW_W = 280;
    private static final int PANEL_DRAW_H = 210;

    /**
     * Title box edges as texture fractions. The centre x is (60+1090)/2/1156 ≈ 0.4974, so at 280
     * wide the title centres at panelX + 139; the centre y is 186/870 * 210 ≈ 45, then moved up 4
     * to panelY + 41.
     */
    private static final float TITLE_LEFT = 60f / PANEL_TEX_W;
    private static final float TITLE_RIGHT = 1090f / PANEL_TEX_W;
    private static final float TITLE_TOP = 145f / PANEL_TEX_H;
    private static final float TITLE_BOTTOM = 227f / PANEL_TEX_H;

    /**
     * Body area fractions. At 280x210 they give bodyLeft = panelX + 15, bodyRight = panelX + 264
     * and a top of panelY + 63 before the +4 nudge, so lines wrap at 249 pixels.
     */
    private static final float BODY_LEFT = 60f / PANEL_TEX_W;
    private static final float BODY_RIGHT = 1090f / PANEL_TEX_W;
    private static final float BODY_TOP = 262f / PANEL_TEX_H;
    private static final float BODY_BOTTOM = 740f / PANEL_TEX_H;

    private static final ResourceLocation TEX_ARROW_LEFT =
            new ResourceLocation("descubicstudio", "textures/gui/notificaciones/arrow_left.png");
    private static final ResourceLocation TEX_ARROW_RIGHT =
            new ResourceLocation("descubicstudio", "textures/gui/notificaciones/arrow_right.png");
    /**
     * Arrow icons are 16x16 in the texture and stretched to 20x20 on screen.
     */
    private static final int ARROW_NATIVE_SIZE = 16;
    private static final int ARROW_DRAW_SIZE = 20;

    /**
     * Filter set checked against MessageType.valueOf of each entry's type string.
     */
    private final Set<MessageType> allowedTypes;
    private final String emptyText;

    /**
     * Filtered entries, empty until m_7856_ rebuilds them. index is kept inside their bounds there
     * and by the arrow handlers.
     */
    private List<MessageSyncEntry> entries = List.of();
    private int index = 0;

    private ArrowButton prevButton;
    private ArrowButton nextButton;

    public MessageBookScreen(Set<MessageType> allowedTypes, String emptyText) {
        super(Component.m_237113_("Mensajes"));
        this.allowedTypes = allowedTypes;
        this.emptyText = emptyText;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The list is rebuilt from scratch on each call, so messages synced since the last call
        // appear. index is clamped afterwards in case the list shrank.
        this.entries = new ArrayList<>();
        for (MessageSyncEntry e : ClientMessageData.getMessages()) {
            // A type string that names no MessageType makes valueOf throw
            // IllegalArgumentException, and that entry is skipped.
            try {
                if (allowedTypes.contains(MessageType.valueOf(e.type))) {
                    this.entries.add(e);
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Clamp: with 3 entries and index 5 it becomes 2. With none it becomes 0, and m_88315_
        // then shows emptyText without indexing.
        if (index >= entries.size()) index = Math.max(0, entries.size() - 1);

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // The arrows sit 8 pixels outside the panel's edges at cx ± 140, 10 pixels above cy. The
        // handlers stop index at 0 and at size - 1, so extra presses at the ends change nothing.
        this.prevButton = new ArrowButton(cx - 140 - ARROW_DRAW_SIZE - 8, cy - 10, TEX_ARROW_LEFT, b -> index = Math.max(0, index - 1));
        this.nextButton = new ArrowButton(cx + 140 + 8, cy - 10, TEX_ARROW_RIGHT, b -> index = Math.min(entries.size() - 1, index + 1));
        this.m_142416_(prevButton);
        this.m_142416_(nextButton);

        this.m_142416_(new RadialMenuBackButton(this.f_96543_ / 2, this.f_96544_ - 34));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        int panelX = cx - PANEL_DRAW_W / 2;
        int panelY = cy - PANEL_DRAW_H / 2;

        // With no entries, only emptyText and the inherited drawing run, and both arrow flags are
        // cleared, so entries.get is never reached.
        if (entries.isEmpty()) {
            guiGraphics.m_280137_(this.f_96547_, emptyText, cx, cy, 0xAAAAAA);
            prevButton.f_93624_ = false;
            nextButton.f_93624_ = false;
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            return;
        }

        // Set every frame: prev only when an earlier entry exists, next only when a later one
        // does.
        prevButton.f_93624_ = index > 0;
        nextButton.f_93624_ = index < entries.size() - 1;

        MessageSyncEntry entry = entries.get(index);
        ResourceLocation panel = panelFor(entry.type);
        guiGraphics.m_280411_(panel, panelX, panelY, PANEL_DRAW_W, PANEL_DRAW_H,
                0.0F, 0.0F, PANEL_TEX_W, PANEL_TEX_H, PANEL_TEX_W, PANEL_TEX_H);

        int titleBoxCenterX = panelX + Math.round(PANEL_DRAW_W * ((TITLE_LEFT + TITLE_RIGHT) / 2f));
        int titleBoxCenterY = panelY + Math.round(PANEL_DRAW_H * ((TITLE_TOP + TITLE_BOTTOM) / 2f)) - 4;
        guiGraphics.m_280137_(this.f_96547_, entry.title, titleBoxCenterX, titleBoxCenterY, 0xFFFFFF);

        int bodyLeft = panelX + Math.round(PANEL_DRAW_W * BODY_LEFT);
        int bodyRight = panelX + Math.round(PANEL_DRAW_W * BODY_RIGHT);
        int bodyTop = panelY + Math.round(PANEL_DRAW_H * BODY_TOP) + 4;
        int bodyMaxWidth = bodyRight - bodyLeft;

        // The body is wrapped to bodyMaxWidth, and each line is drawn one font line height plus 1
        // pixel below the previous one.
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(entry.body), bodyMaxWidth);
        int lineY = bodyTop;
        for (FormattedCharSequence line : lines) {
            guiGraphics.m_280649_(this.f_96547_, line, bodyLeft, lineY, 0xEDEDED, false);
            lineY += this.f_96547_.f_92710_ + 1;
        }

        // 1-based position: index 0 of 3 shows "1 / 3", drawn 8 pixels under the panel.
        String counter = (index + 1) + " / " + entries.size();
        guiGraphics.m_280137_(this.f_96547_, counter, cx, panelY + PANEL_DRAW_H + 8, 0xAAAAAA);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * An unknown type name falls back to NOTIFICACION. Every type other than DIFICULTAD and EVENTO
     * uses the notification panel.
     */
    private static ResourceLocation panelFor(String typeName) {
        MessageType type;
        try {
            type = MessageType.valueOf(typeName);
        } catch (IllegalArgumentException e) {
            type = MessageType.NOTIFICACION;
        }
        String file = switch (type) {
            case DIFICULTAD -> "panel_dificultad.png";
            case EVENTO -> "panel_evento.png";
            default -> "panel_notificacion.png";
        };
        return new ResourceLocation("descubicstudio", "textures/gui/messages/" + file);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Book listing NOTIFICACION and EVENTO entries together.
     */
    public static MessageBookScreen notificaciones() {
        return new MessageBookScreen(EnumSet.of(MessageType.NOTIFICACION, MessageType.EVENTO),
                "No hay notificaciones ni eventos todavía.");
    }

    /**
     * Book listing only DIFICULTAD entries.
     */
    public static MessageBookScreen dificultad() {
        return new MessageBookScreen(EnumSet.of(MessageType.DIFICULTAD),
                "No hay cambios de dificultad registrados todavía.");
    }

    /**
     * Text-less button that draws its icon texture. While f_93622_ is set, the icon grows to 22
     * pixels, shifts 1 pixel up and left so it grows around its centre, and draws at full alpha
     * instead of 0.8.
     */
    private static class ArrowButton extends Button {

        private final ResourceLocation icon;

        ArrowButton(int x, int y, ResourceLocation icon, OnPress onPress) {
            super(x, y, ARROW_DRAW_SIZE, ARROW_DRAW_SIZE, Component.m_237119_(), onPress, Button.f_252438_);
            this.icon = icon;
        }

        @Override
        public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            float alpha = this.f_93622_ ? 1.0f : 0.8f;
            int size = this.f_93622_ ? ARROW_DRAW_SIZE + 2 : ARROW_DRAW_SIZE;
            int offset = (size - ARROW_DRAW_SIZE) / 2;
            // Blend makes the 0.8 alpha take effect. The shader colour is reset to opaque white
            // afterwards so later draws are not tinted.
            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
            guiGraphics.m_280411_(icon, this.m_252754_() - offset, this.m_252907_() - offset, size, size,
                    0.0F, 0.0F, ARROW_NATIVE_SIZE, ARROW_NATIVE_SIZE, ARROW_NATIVE_SIZE, ARROW_NATIVE_SIZE);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }
}
