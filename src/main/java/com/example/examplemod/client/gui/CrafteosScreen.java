/*
 * Builds a grid of item buttons from the client's synced crafteo list and, while rendering, shows
 * a recipe popup for the button under the mouse. m_7856_ snapshots the list into crafteos and
 * creates one CrafteoButton per entry in the same order, so a hovered button's index maps back to
 * its entry. resolveItem turns every id into an ItemStack and falls back to EMPTY, which the
 * drawing code skips.
 */
package com.example.examplemod.client.gui;

import com.example.examplemod.client.ClientCrafteoData;
import com.example.examplemod.network.CrafteoSyncEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Pantalla de crafteos personalizados con el logo logo_arbol_tecnologico.png. */
public class CrafteosScreen extends Screen {

    private static final ResourceLocation TEX_LOGO =
        new ResourceLocation("descubicstudio", "textures/gui/crafteos/logo_arbol_tecnologico.png");
    /**
     * These serve as both the UV region and the full texture size, so the whole PNG is scaled into
     * 170×39. Both ratios are about 4.35:1, which keeps the logo undistorted.
     */
    private static final int LOGO_TEX_W  = 1758;
    private static final int LOGO_TEX_H  = 404;
    private static final int LOGO_DRAW_W = 170;
    private static final int LOGO_DRAW_H = 39;

    // Grilla de iconos de crafteo.
    private static final int ICON_SIZE    = 22;
    private static final int ICON_SPACING = 26;
    private static final int COLUMNS      = 8;

    /**
     * Index i must line up with crafteos.get(i); the hover popup relies on it.
     */
    private final List<CrafteoButton> buttons = new ArrayList<>();
    /**
     * The synced list the buttons were built from; a later sync replaces the client's list, not
     * this one.
     */
    private List<CrafteoSyncEntry> crafteos = List.of();

    public CrafteosScreen() {
        super(Component.m_237113_("Árbol Tecnológico"));
    }

    private int panelX(int contentWidth) { return (f_96543_ - contentWidth) / 2; }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Buttons from an earlier setup pass are dropped, so the list is rebuilt in step with the
        // fresh snapshot and the indexes keep matching.
        buttons.clear();

        crafteos = ClientCrafteoData.getCrafteos();
        // This is the width of the widest row: 3 entries give 78, and 20 entries cap at 8 columns
        // for 208. An empty list gives 0, so the next line centres on one slot width instead.
        int gridWidth  = Math.min(crafteos.size(), COLUMNS) * ICON_SPACING;
        int x = panelX(Math.max(gridWidth, ICON_SPACING));
        int y = 59;

        int col = 0, row = 0;
        for (CrafteoSyncEntry entry : crafteos) {
            ItemStack icon = resolveItem(entry.resultItemId);
            int slotX = x + col * ICON_SPACING;
            int slotY = y + row * ICON_SPACING;
            // El clic no hace nada; la receta se muestra al pasar el mouse.
            CrafteoButton button = new CrafteoButton(slotX, slotY, ICON_SIZE, icon, b -> {});
            buttons.add(button);
            m_142416_(button);
            // Wraps after the eighth button, so index 8 starts row 1 at y 85.
            if (++col >= COLUMNS) { col = 0; row++; }
        }

        m_142416_(new RadialMenuBackButton(f_96543_ / 2, f_96544_ - 34));
    }

    // No pausa el juego.
    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int centerX = f_96543_ / 2;
        int logoX = centerX - LOGO_DRAW_W / 2;
        int logoY = 10;
        guiGraphics.m_280411_(TEX_LOGO, logoX, logoY,
            LOGO_DRAW_W, LOGO_DRAW_H, 0f, 0f, LOGO_TEX_W, LOGO_TEX_H, LOGO_TEX_W, LOGO_TEX_H);

        if (buttons.isEmpty()) {
            guiGraphics.m_280137_(this.f_96547_, "§7No hay crafteos creados todavía.",
                centerX, 69, 0xFFFFFF);
        }

        // The widgets are drawn after the logo and the notice, and the popup after the widgets, so
        // each layer covers the one before it.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        for (int i = 0; i < buttons.size(); i++) {
            CrafteoButton button = buttons.get(i);
            if (button.m_274382_()) {
                // Only the first hovered button gets a popup. The entry comes from the snapshot
                // rather than the client's list, so a sync that arrives after setup cannot shift
                // indexes away from the buttons.
                renderRecipePopup(guiGraphics, crafteos.get(i), mouseX, mouseY);
                break;
            }
        }
    }

    // ── Popup de receta al pasar el mouse — proporciones de la imagen crafteo_icon_bg ──
    private static final ResourceLocation TEX_GRID_BG =
        new ResourceLocation("descubicstudio", "textures/gui/crafteos/crafteo_icon_bg.png");
    private static final int GRID_TEX_SIZE       = 64;
    // Inicio del slot1 = 8/64 = 0.125, tamaño slot = 15/64 = 0.234375, paso = 17/64 = 0.265625
    private static final float GRID_CELL_START_FRAC = 8f / GRID_TEX_SIZE;
    private static final float GRID_CELL_SIZE_FRAC  = 15f / GRID_TEX_SIZE;
    private static final float GRID_CELL_PITCH_FRAC = 17f / GRID_TEX_SIZE;

    private void renderRecipePopup(GuiGraphics guiGraphics, CrafteoSyncEntry entry, int mouseX, int mouseY) {
        int gridDraw = 90;
        int arrowGap = 16;
        int resultSize = 18;
        int pad = 6;
        // With these values the panel is 130 wide and 90 high.
        int panelW = gridDraw + arrowGap + resultSize + pad;
        int panelH = Math.max(gridDraw, resultSize + 20);
        // Keeps the popup at least 4 pixels inside the right and bottom edges. The Math.max clamps
        // that follow take priority on a screen too small for it.
        int px = Math.min(mouseX + 12, f_96543_ - panelW - 4);
        int py = Math.min(mouseY + 12, f_96544_ - panelH - 4);
        px = Math.max(4, px);
        py = Math.max(4, py);

        guiGraphics.m_280411_(TEX_GRID_BG, px, py,
            gridDraw, gridDraw, 0f, 0f, GRID_TEX_SIZE, GRID_TEX_SIZE, GRID_TEX_SIZE, GRID_TEX_SIZE);

        // Only the first nine ids are drawn, in row-major order, so index 5 is column 2, row 1. A
        // shorter list leaves the trailing cells empty.
        for (int i = 0; i < 9 && i < entry.gridItemIds.size(); i++) {
            int col = i % 3;
            int row = i / 3;
            // Celdas cuadradas; posiciones y tamaño derivados de la estructura fija de la grilla
            int cellStart = Math.round(gridDraw * GRID_CELL_START_FRAC);
            // With gridDraw 90, cellStart is round(11.25) = 11, cellSize is round(21.09) = 21 and
            // cellPitch is round(23.91) = 24. Items then fill 19 pixels at scale 1.1875.
            int cellSize  = Math.round(gridDraw * GRID_CELL_SIZE_FRAC);
            int cellPitch = Math.round(gridDraw * GRID_CELL_PITCH_FRAC);
            int sx = px + cellStart + col * cellPitch;
            int sy = py + cellStart + row * cellPitch;
            ItemStack stack = resolveItem(entry.gridItemIds.get(i));
            if (!stack.m_41619_()) {
                int itemDrawSize = (int)(cellSize * 0.95f);
                float scale = itemDrawSize / 16f;
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_(
                    sx + (cellSize - itemDrawSize) / 2f,
                    sy + (cellSize - itemDrawSize) / 2f, 0f);
                guiGraphics.m_280168_().m_85841_(scale, scale, 1f);
                guiGraphics.m_280480_(stack, 0, 0);
                guiGraphics.m_280168_().m_85849_();
            }
        }

        // The arrow sits 2 pixels right of the grid and the result 16 pixels further on. With
        // gridDraw 90, the result is drawn at py + 36, centred on the grid.
        int arrowX = px + gridDraw + 2;
        int arrowY = py + gridDraw / 2 - 4;
        guiGraphics.m_280056_(this.f_96547_, ">", arrowX, arrowY, 0xFFFFFF, false);

        int resultX = arrowX + arrowGap;
        int resultY = py + gridDraw / 2 - resultSize / 2;
        ItemStack resultStack = resolveItem(entry.resultItemId);
        if (!resultStack.m_41619_()) {
            guiGraphics.m_280480_(resultStack, resultX, resultY);
        }

        // The count is drawn even when the result id does not resolve.
        guiGraphics.m_280056_(this.f_96547_, "x" + entry.resultCount,
            resultX, resultY + 19, 0x55FFFF, false);
    }

    /** Resuelve un id de registro ("mod:item") a un ItemStack; devuelve EMPTY si no existe o es aire. */
    private static ItemStack resolveItem(String id) {
        // Null, empty and air ids return early. Ids that ResourceLocation rejects throw and are
        // caught, so any bad id yields EMPTY.
        if (id == null || id.isEmpty() || id.equals("minecraft:air")) return ItemStack.f_41583_;
        try {
            ResourceLocation loc = new ResourceLocation(id);
            Item item = ForgeRegistries.ITEMS.getValue(loc);
            return item == null ? ItemStack.f_41583_ : new ItemStack(item);
        } catch (Exception ex) {
            return ItemStack.f_41583_;
        }
    }
}
