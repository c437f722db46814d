/*
 * Lets the player choose an item and an amount as a mission's reward and sends that choice to the
 * server. All registered items except air are loaded once and sorted by registry id. Each search
 * edit replaces the filtered list. Rendering, click hit-testing and wheel scrolling all map the
 * same 11-column grid of 18 px cells onto that list, offset by scrollRows. A click stores an item
 * in selected. Confirm sends a SetMissionRewardPacket and closes the screen, and it does nothing
 * until an item has been selected.
 */
package com.example.examplemod.client.gui;

import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.SetMissionRewardPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class RewardPickerScreen extends Screen {

    private static final int COLUMNS = 11;
    private static final int CELL = 18;
    private static final int GRID_TOP = 46;
    /**
     * This height is kept free below the grid for the selected name and the buttons, and
     * visibleRows subtracts it.
     */
    private static final int BOTTOM_BAR_HEIGHT = 54;

    private final String missionId;
    private final List<Item> allItems;
    private List<Item> filtered;

    private EditBox searchBox;
    private EditBox amountBox;

    private int scrollRows = 0;
    private Item selected;

    public RewardPickerScreen(String missionId) {
        super(Component.m_237113_("Elegir recompensa"));
        this.missionId = missionId;
        // Filtrar el item vacío (minecraft:air) para que no salga en la lista.
        this.allItems = ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> item != Items.f_41852_)
                .sorted((a, b) -> {
                    ResourceLocation ka = ForgeRegistries.ITEMS.getKey(a);
                    ResourceLocation kb = ForgeRegistries.ITEMS.getKey(b);
                    String sa = ka == null ? "" : ka.toString();
                    String sb = kb == null ? "" : kb.toString();
                    return sa.compareTo(sb);
                })
                .collect(Collectors.toList());
        this.filtered = new ArrayList<>(allItems);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int gridWidth = COLUMNS * CELL;
        // The grid is centred horizontally; a width of 320 gives gridWidth 198 and gridX 61, and
        // gridX() repeats the same formula.
        int gridX = (this.f_96543_ - gridWidth) / 2;

        searchBox = new EditBox(this.f_96547_, gridX, 20, gridWidth, 18, Component.m_237113_("Buscar"));
        searchBox.m_94199_(64);
        searchBox.m_94151_(this::onSearchChanged);
        this.m_142416_(searchBox);
        this.m_264313_(searchBox);

        amountBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, this.f_96544_ - 34, 60, 18, Component.m_237113_("Cantidad"));
        amountBox.m_94144_("1");
        amountBox.m_94199_(4);
        // Only an empty string or one to four digits is accepted, so the amount typed is at most
        // 9999; the empty case lets the player clear the box before typing.
        amountBox.m_94153_(s -> s.isEmpty() || s.matches("\\d{1,4}"));
        this.m_142416_(amountBox);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Confirmar"), b -> confirm())
                .m_252987_(this.f_96543_ / 2 - 30, this.f_96544_ - 34, 90, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancelar"), b -> m_7379_())
                .m_252987_(this.f_96543_ / 2 + 70, this.f_96544_ - 34, 80, 20).m_253136_());
    }

    private void onSearchChanged(String text) {
        // Matching is a case-insensitive substring test against the id path, the namespace or the
        // display name, so "minecraft" matches every item in that namespace.
        String q = text.trim().toLowerCase();
        if (q.isEmpty()) {
            filtered = new ArrayList<>(allItems);
        } else {
            filtered = allItems.stream().filter(i -> {
                ResourceLocation key = ForgeRegistries.ITEMS.getKey(i);
                String path = key == null ? "" : key.m_135815_();
                String namespace = key == null ? "" : key.m_135827_();
                String display = i.m_41466_().getString().toLowerCase();
                return path.contains(q) || display.contains(q) || namespace.contains(q);
            }).collect(Collectors.toList());
        }
        // Scroll is reset so that a shorter result list is not viewed from past its end.
        scrollRows = 0;
    }

    private void confirm() {
        if (selected == null) return;
        int amount;
        try {
            // Empty text throws and falls back to 1, and "0" is raised to 1 by the clamp below.
            amount = Integer.parseInt(amountBox.m_94155_());
        } catch (NumberFormatException e) {
            amount = 1;
        }
        amount = Math.max(1, amount);

        ResourceLocation key = ForgeRegistries.ITEMS.getKey(selected);
        String itemId = key == null ? "minecraft:air" : key.toString();
        ModNetworking.CHANNEL.sendToServer(new SetMissionRewardPacket(missionId, itemId, amount));
        m_7379_();
    }

    private int visibleRows() {
        // A height of 240 gives (240 - 46 - 54) / 18 = 7 rows; a window shorter than 100 px gives
        // zero or fewer rows, and then nothing is drawn or clickable.
        return (this.f_96544_ - GRID_TOP - BOTTOM_BAR_HEIGHT) / CELL;
    }

    private int gridX() {
        int gridWidth = COLUMNS * CELL;
        return (this.f_96543_ - gridWidth) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        guiGraphics.m_280137_(this.f_96547_, "§b§lElegir recompensa", this.f_96543_ / 2, 6, 0xFFFFFF);

        int gridX = gridX();
        int gridY = GRID_TOP;
        int rows = visibleRows();
        int startIndex = scrollRows * COLUMNS;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                int index = startIndex + row * COLUMNS + col;
                // The break only leaves the column loop, but every later row breaks at its first
                // cell, so the rest of the grid stays empty.
                if (index >= filtered.size()) break;
                Item item = filtered.get(index);
                int sx = gridX + col * CELL;
                int sy = gridY + row * CELL;

                boolean hovered = mouseX >= sx && mouseX < sx + CELL && mouseY >= sy && mouseY < sy + CELL;
                if (item == selected) {
                    guiGraphics.m_280509_(sx, sy, sx + CELL, sy + CELL, 0x8055FFFF);
                } else if (hovered) {
                    guiGraphics.m_280509_(sx, sy, sx + CELL, sy + CELL, 0x60FFFFFF);
                }
                guiGraphics.m_280480_(new ItemStack(item), sx + 1, sy + 1);
            }
        }

        if (selected != null) {
            String name = selected.m_41466_().getString();
            guiGraphics.m_280137_(this.f_96547_, name, this.f_96543_ / 2, this.f_96544_ - 50, 0xFFFFFF);
        }

        // Widgets are drawn after the grid, and the tooltip below is drawn last so it sits on top
        // of both.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // This uses the same hit test as the click handler, so the tooltip always names the item a
        // click would select.
        if (mouseY >= gridY && mouseY < gridY + rows * CELL && mouseX >= gridX && mouseX < gridX + COLUMNS * CELL) {
            int col = (mouseX - gridX) / CELL;
            int row = (mouseY - gridY) / CELL;
            int index = startIndex + row * COLUMNS + col;
            if (index >= 0 && index < filtered.size()) {
                Item item = filtered.get(index);
                guiGraphics.m_280153_(this.f_96547_, new ItemStack(item), mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int gridX = gridX();
        int gridY = GRID_TOP;
        int rows = visibleRows();
        int startIndex = scrollRows * COLUMNS;

        if (mouseY >= gridY && mouseY < gridY + rows * CELL && mouseX >= gridX && mouseX < gridX + COLUMNS * CELL) {
            // With gridX 61, a mouse at (100, 60) gives col 2 and row 0, so index is startIndex +
            // 2.
            int col = (int) ((mouseX - gridX) / CELL);
            int row = (int) ((mouseY - gridY) / CELL);
            int index = startIndex + row * COLUMNS + col;
            if (index >= 0 && index < filtered.size()) {
                selected = filtered.get(index);
                return true;
            }
        }
        // Clicks outside the grid or on empty cells fall through to the search box, amount box and
        // buttons.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The division rounds up: 25 items fill 3 rows, and with 7 visible rows maxScroll is 0, so
        // the wheel has no effect.
        int totalRows = (filtered.size() + COLUMNS - 1) / COLUMNS;
        int maxScroll = Math.max(0, totalRows - visibleRows());
        // Each wheel step moves exactly one row, and a positive delta scrolls back toward the top.
        scrollRows -= (int) Math.signum(delta);
        scrollRows = Math.max(0, Math.min(maxScroll, scrollRows));
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public static void open(String missionId) {
        // A new instance is created each time, so search, scroll and selection start fresh.
        Minecraft.m_91087_().m_91152_(new RewardPickerScreen(missionId));
    }
}
