/*
 * Lays out one MissionButton per synced custom mission in a centred 10-column grid, adds a back
 * button, and draws a logo above them. initCustomMissions reads ClientCustomMissionData once per
 * m_7856_ call, so the grid shows the data at that moment. ARMADURA missions expand into one tile
 * per target piece and start and end on rows of their own. Every other type gets a single tile
 * showing progress/amount. Presses do nothing; the tiles are there for their textures and
 * tooltips.
 */
package com.example.examplemod.client.gui;

import com.example.examplemod.client.ClientCustomMissionData;
import com.example.examplemod.network.CustomMissionSyncEntry;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class MissionsScreen extends Screen {

    private static final ResourceLocation TEX_LOGO =
            new ResourceLocation("descubicstudio", "textures/gui/missions/logo_misiones.png");

    /**
     * The 1568x360 logo art is drawn at 150x34, keeping close to its aspect ratio (4.36 vs 4.41).
     */
    private static final int LOGO_TEX_W = 1568;
    private static final int LOGO_TEX_H = 360;

    private static final int LOGO_DRAW_W = 150;
    private static final int LOGO_DRAW_H = 34;

    /**
     * Tiles are 22 pixels on a 24-pixel pitch, leaving a 2-pixel gap. Ten columns make the grid
     * 240 pixels wide.
     */
    private static final int ICON_SIZE = 22;
    private static final int COL_SPACING = 24;
    private static final int ROW_SPACING = 24;
    private static final int CUSTOM_COLUMNS = 10;

    public MissionsScreen() {
        super(Component.m_237113_("Misiones Diarias"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The grid starts at y 50, below the logo drawn at y 10 with height 34.
        int y = 50;

        initCustomMissions(y);

        this.m_142416_(new RadialMenuBackButton(this.f_96543_ / 2, this.f_96544_ - 34));
    }

    private void initCustomMissions(int startY) {
        List<CustomMissionSyncEntry> customMissions = ClientCustomMissionData.getMissions();

        int gridWidth = CUSTOM_COLUMNS * COL_SPACING;
        int gridX = (this.f_96543_ - gridWidth) / 2;
        int col = 0;
        int row = 0;

        for (CustomMissionSyncEntry entry : customMissions) {
            // Armour missions first move to a fresh row if the current one is partly filled, then
            // lay out one tile per target piece.
            if ("ARMADURA".equals(entry.type)) {
                if (col != 0) {
                    col = 0;
                    row++;
                }

                for (int i = 0; i < entry.targets.size(); i++) {
                    String pieceId = entry.targets.get(i);
                    ItemStack icon = CustomMissionIcons.resolveSingleItem(pieceId);
                    // A piece counts as completed only if targetCompleted has a true entry at i. A
                    // shorter targetCompleted list leaves the remaining pieces CURRENT.
                    boolean pieceCompleted = i < entry.targetCompleted.size() && entry.targetCompleted.get(i);
                    MissionSlot.State state = pieceCompleted ? MissionSlot.State.COMPLETED : MissionSlot.State.CURRENT;
                    String pieceDescription = pieceCompleted
                            ? "¡Ya la crafteaste!"
                            : "Craftéala para esta misión.";

                    MissionSlot slot = new MissionSlot(0, entry.description + " (pieza " + (i + 1) + ")", pieceDescription, state, icon, entry.day);

                    // With an f_96543_ of 400, gridX = (400-240)/2 = 80, so column 3 of row 1
                    // lands at (152, 74).
                    int slotX = gridX + col * COL_SPACING;
                    int slotY = startY + row * ROW_SPACING;

                    this.m_142416_(new MissionButton(slotX, slotY, ICON_SIZE, slot, button -> {}));

                    // Wrap to the next row after the tenth column.
                    col++;
                    if (col >= CUSTOM_COLUMNS) {
                        col = 0;
                        row++;
                    }
                }

                // Closing the row after the pieces keeps the next mission off the armour row. For
                // example, 4 pieces fill columns 0..3, and the next mission starts on the
                // following row.
                if (col != 0) {
                    col = 0;
                    row++;
                }
            } else {
                // Single tile: completed missions say so, and open ones show progress/amount, such
                // as "3/10".
                ItemStack icon = CustomMissionIcons.resolve(entry);
                MissionSlot.State state = entry.completed ? MissionSlot.State.COMPLETED : MissionSlot.State.CURRENT;
                String progressText = entry.progress + "/" + entry.amount;
                String description = entry.completed ? "¡Completada!" : progressText;

                MissionSlot slot = new MissionSlot(0, entry.description, description, state, icon, entry.day);

                int slotX = gridX + col * COL_SPACING;
                int slotY = startY + row * ROW_SPACING;

                this.m_142416_(new MissionButton(slotX, slotY, ICON_SIZE, slot, button -> {}));

                col++;
                if (col >= CUSTOM_COLUMNS) {
                    col = 0;
                    row++;
                }
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The logo is centred horizontally, 10 pixels from the top.
        int logoX = (this.f_96543_ - LOGO_DRAW_W) / 2;
        int logoY = 10;
        guiGraphics.m_280411_(TEX_LOGO, logoX, logoY, LOGO_DRAW_W, LOGO_DRAW_H,
                0.0F, 0.0F, LOGO_TEX_W, LOGO_TEX_H, LOGO_TEX_W, LOGO_TEX_H);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
