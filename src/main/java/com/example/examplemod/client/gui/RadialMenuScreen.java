/*
 * Main menu: a wheel texture at the screen centre with up to six option buttons around it. Each
 * option opens another screen or shows a coming-soon message. m_7856_ records the open time and
 * places one RadialOptionButton per option from buildOptions at fixed offsets. m_88315_ uses that
 * time to zoom and fade the wheel in over 180 ms. Options and positions are paired by index, so
 * reordering buildOptions moves entries to other slots.
 */
package com.example.examplemod.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class RadialMenuScreen extends Screen {

    private static final ResourceLocation TEX_WHEEL =
            new ResourceLocation("descubicstudio", "textures/gui/radial/wheel_center.png");
    private static final int WHEEL_TEX_SIZE = 32;
    private static final int WHEEL_DRAW_SIZE = 40;

    private static final int OFFSET_X = 52;
    private static final int OFFSET_Y_TOP = 50;
    private static final int OFFSET_Y_MID = 0;
    private static final int OFFSET_Y_BOTTOM = 40;

    /**
     * -1 until m_7856_ stores the open time.
     */
    private long openedAtMs = -1L;

    public RadialMenuScreen() {
        super(Component.m_237113_("Menú Principal"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Set again on each m_7856_ call, which restarts the zoom-in.
        this.openedAtMs = System.currentTimeMillis();

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        List<RadialOption> options = buildOptions();

        // Offsets from (cx, cy): two at the top 50 above, two in the middle pushed 20 further out
        // to ±72, and two 40 below. Each pair is listed left then right.
        int[][] positions = {
            {-OFFSET_X, -OFFSET_Y_TOP},
            {OFFSET_X, -OFFSET_Y_TOP},
            {-(OFFSET_X + 20), OFFSET_Y_MID},
            {OFFSET_X + 20, OFFSET_Y_MID},
            {-OFFSET_X, OFFSET_Y_BOTTOM},
            {OFFSET_X, OFFSET_Y_BOTTOM}
        };

        // The bound is the shorter of the two lists, so a seventh option would get no button.
        for (int i = 0; i < options.size() && i < positions.length; i++) {
            int x = cx + positions[i][0];
            int y = cy + positions[i][1];
            this.m_142416_(new RadialOptionButton(x, y, options.get(i), i));
        }
    }

    private List<RadialOption> buildOptions() {
        List<RadialOption> list = new ArrayList<>();
        // Each icon comes with its native width and height. Misterioso opens the difficulty book,
        // and Curiosito and Dedciclopedia only call proximamente.
        list.add(new RadialOption("Crafteos", tex("book_crafteos.png"), 32, 32,
                () -> Minecraft.m_91087_().m_91152_(new CrafteosScreen())));
        list.add(new RadialOption("Notificaciones", tex("book_notificaciones.png"), 31, 31,
                () -> Minecraft.m_91087_().m_91152_(MessageBookScreen.notificaciones())));
        list.add(new RadialOption("Misterioso", tex("book_misterioso.png"), 34, 34,
                () -> Minecraft.m_91087_().m_91152_(MessageBookScreen.dificultad())));
        list.add(new RadialOption("Curiosito", tex("book_curiosito.png"), 31, 31,
                () -> proximamente("Curiosito")));
        list.add(new RadialOption("Dedciclopedia", tex("book_dedciclopedia.png"), 31, 34,
                () -> proximamente("Dedciclopedia")));
        list.add(new RadialOption("Misiones", tex("book_misiones.png"), 31, 31,
                () -> Minecraft.m_91087_().m_91152_(new MissionsScreen())));
        return list;
    }

    private static ResourceLocation tex(String fileName) {
        return new ResourceLocation("descubicstudio", "textures/gui/radial/" + fileName);
    }

    /**
     * Shows the coming-soon text through f_91074_.m_5661_ with true. Does nothing when f_91074_ is
     * null.
     */
    private void proximamente(String nombre) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            mc.f_91074_.m_5661_(Component.m_237113_("§b" + nombre + " §7- Próximamente..."), true);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // Ease-out cubic over 180 ms. At 90 ms t = 0.5 and eased = 1 - 0.125 = 0.875, giving scale
        // 0.35 + 0.65*0.875 ≈ 0.919 and alpha 0.875. From 180 ms on, both are 1.
        long elapsed = System.currentTimeMillis() - openedAtMs;
        float t = Math.max(0f, Math.min(1f, elapsed / 180f));
        float eased = 1f - (float) Math.pow(1f - t, 3.0);
        float scale = 0.35f + 0.65f * eased;
        float alpha = eased;

        // Translating to the centre, scaling, then translating back makes the wheel scale around
        // (cx, cy) rather than the top-left corner.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(cx, cy, 0f);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1f);
        guiGraphics.m_280168_().m_252880_(-cx, -cy, 0f);

        RenderSystem.enableBlend();
        // Alpha follows the fade. The colour goes back to opaque white after the wheel so the
        // buttons drawn by super are not faded.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
        guiGraphics.m_280411_(TEX_WHEEL,
                cx - WHEEL_DRAW_SIZE / 2, cy - WHEEL_DRAW_SIZE / 2,
                WHEEL_DRAW_SIZE, WHEEL_DRAW_SIZE,
                0.0F, 0.0F,
                WHEEL_TEX_SIZE, WHEEL_TEX_SIZE,
                WHEEL_TEX_SIZE, WHEEL_TEX_SIZE);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        guiGraphics.m_280168_().m_85849_();

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
