/*
 * Drives the client screens with key, click, hover, scroll and type lines and checks the draw
 * calls they print. It covers the radial menu and where each option leads, the crafteo list with
 * its hovered recipe, and the two message books with their paging. It also covers the missions
 * grid with a slot per armadura piece, and the reward picker's search, selection, amount box and
 * confirm.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.examplemod.client.ClientCustomMissionData;
import com.example.examplemod.network.CustomMissionSyncEntry;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The GUI is 427x240: the radial menu's options are centred at 161,70 265,70 141,120 285,120 161,160 265,160. */
class ScreensTest extends GameTest {
    /**
     * Click on the back button of a sub screen, which returns to the radial menu.
     */
    private static final String BACK = "click 213 215";

    @Test
    void theMKeyOpensTheMenuAndEachOptionDoesItsJob() {
        List<String> printed = run("key m", "screen");
        has(printed, "[screen] RadialMenuScreen");
        for (String label : List.of("Crafteos", "Notificaciones", "Misterioso", "Curiosito", "Dedciclopedia", "Misiones")) {
            // Each of the six options is drawn exactly once as a labelled button.
            assertEquals(1, printed.stream().filter(l -> l.startsWith("[draw] widget button \"" + label + "\"")).count(), label);
        }
        hasNot(printed, "missing");

        // By position: 161,70 opens CrafteosScreen, and 265,70 and 141,120 each open a
        // MessageBookScreen. 285,120 and 161,160 only print an action bar line and stay on the
        // menu, 265,160 opens MissionsScreen, and esc closes the menu.
        assertEquals(List.of("[screen] CrafteosScreen", "[screen] RadialMenuScreen", "[screen] MessageBookScreen",
                        "[screen] RadialMenuScreen", "[screen] MessageBookScreen", "[screen] RadialMenuScreen",
                        "[actionbar] Curiosito - Próximamente...", "[actionbar] Dedciclopedia - Próximamente...",
                        "[screen] MissionsScreen", "[screen] RadialMenuScreen", "[screen] none"),
                run("click 161 70", BACK, "click 265 70", BACK, "click 141 120", BACK, "click 285 120", "click 161 160",
                        "click 265 160", BACK, "esc"));
        has(run("key x", "screen"), "[screen] none");
    }

    @Test
    void crafteosShowAButtonEachAndTheHoveredRecipe() {
        has(run("key m", "click 161 70", "screen"), "[draw] text \"No hay crafteos creados todavía.\" at 117,69");
        run("/crafteo crear diamond_sword 1 air diamond air air diamond air air stick air",
                "/crafteo crear bread 2 wheat wheat wheat air air air air air air", "key m", "click 161 70");
        // 220,70 lies over the second button, Bread, because buttons are 22 wide and placed 26
        // apart from x 187.
        List<String> printed = run("hover 220 70");
        // Wheat is drawn at x 244 and 292, the outer cells of the top row, 48 apart inside the
        // 90x90 panel, with the result and its count to the right of ">".
        has(printed, "[draw] widget button \"Diamond Sword\" at 187,59 size 22x22", "[draw] item Diamond Sword at 192,64 size 13x13",
                "[draw] widget button \"Bread\" at 213,59 size 22x22",
                "[draw] image descubicstudio:textures/gui/crafteos/crafteo_icon_bg.png at 232,82 size 90x90",
                "[draw] item Wheat at 244,94 size 19x19", "[draw] item Wheat at 292,94 size 19x19",
                "[draw] text \">\" at 324,123", "[draw] item Bread at 340,118 size 16x16", "[draw] text \"x2\" at 340,137");
        hasNot(printed, "No hay crafteos");
        // Only the hovered recipe is drawn, so the sword recipe's diamonds do not appear.
        hasNot(printed, "item Diamond at");

        // A sync while the screen is open leaves its buttons and their recipes as they were built.
        printed = run("console crafteo eliminar bread", "hover 220 70");
        has(printed, "[draw] item Bread at 340,118 size 16x16");
        hasNot(printed, "error");
    }

    @Test
    void theBooksPageThroughTheirOwnTypesOfMessage() {
        List<String> printed = run("key m", "click 265 70", "screen", BACK, "click 141 120", "screen");
        // 265,70 opens the notification book and 141,120 the difficulty book, each with its own
        // empty text.
        has(printed, "[draw] text \"No hay notificaciones ni eventos todavía.\" at 90,120",
                "[draw] text \"No hay cambios de dificultad registrados todavía.\" at 66,120");
        run("/mensaje notificacion \"Hola mundo\" Bienvenidos al servidor de prueba, este texto es largo para ver como se parte en varias lineas.",
                "/mensaje dificultad Duro Sube la dificultad", "/mensaje evento Fiesta Mañana hay evento", BACK);

        printed = run("click 265 70", "screen");
        has(printed, "[draw] image descubicstudio:textures/gui/messages/panel_notificacion.png at 73,15 size 280x210",
                "[draw] text \"Hola mundo\" at 182,56", "[draw] text \"Bienvenidos al servidor de prueba, este\" at 88,82",
                "[draw] text \"texto es largo para ver como se parte en\" at 88,92", "[draw] text \"varias lineas.\" at 88,102",
                "[draw] text \"1 / 2\" at 198,233", "[draw] widget button \"\" at 45,110 size 20x20 hidden",
                "[draw] image descubicstudio:textures/gui/notificaciones/arrow_right.png at 361,110 size 20x20");
        // 371,120 is the right arrow: the first click turns to page 2, and the second does nothing
        // because the arrow is hidden there.
        printed = run("click 371 120", "screen", "click 371 120", "screen");
        has(printed, "[draw] image descubicstudio:textures/gui/messages/panel_evento.png at 73,15 size 280x210",
                "[draw] text \"Fiesta\" at 194,56", "[draw] text \"2 / 2\" at 198,233",
                "[draw] widget button \"\" at 361,110 size 20x20 hidden");
        hasNot(printed, "1 / 2");
        has(run("click 55 120", "screen"), "[draw] text \"1 / 2\" at 198,233");

        printed = run(BACK, "click 141 120", "screen");
        has(printed, "[draw] text \"Duro\" at 200,56", "[draw] text \"1 / 1\" at 198,233");
        hasNot(printed, "Hola");
    }

    @Test
    void missionsShowASlotEachAndAPieceEachForArmadura() {
        // One stone of two is broken, the chestplate is crafted and the single zombie is killed;
        // romper has day 3.
        run("/mision crear romper stone 2 3", "esc", "/mision crear armadura iron_helmet iron_chestplate iron_leggings iron_boots", "esc",
                "/mision crear matar zombie 1", "esc", "craft iron_chestplate", "kill zombie", "break stone", "key m", "click 265 160");
        List<String> printed = run("hover 100 60");
        // Slots are 22 wide and 24 apart, and here each mission starts its own row. Armadura takes
        // one slot per piece, with the crafted chestplate drawn with mission_completed.png, and
        // matar shows a spawn egg.
        has(printed, "[draw] image descubicstudio:textures/gui/missions/logo_misiones.png at 138,10 size 150x34",
                "[draw] widget button \"Rompe 2 stone\" at 93,50 size 22x22",
                "[draw] image descubicstudio:textures/gui/missions/mission_current.png at 93,50 size 22x22",
                "[draw] item Stone at 98,55 size 13x13", "[draw] tooltip \"Misión Día 3 | Rompe 2 stone | 1/2\" at 100,60",
                "[draw] widget button \"Craftea la armadura completa (iron helmet, iron chestplate, iron leggings, iron boots) (pieza 2)\" at 117,74 size 22x22",
                "[draw] image descubicstudio:textures/gui/missions/mission_completed.png at 117,74 size 22x22",
                "[draw] item Iron Boots at 170,79 size 13x13", "[draw] widget button \"Mata 1 zombie\" at 93,98 size 22x22",
                "[draw] item Zombie Spawn Egg at 98,103 size 13x13");
        has(run("hover 120 80"), "[draw] tooltip \"Craftea la armadura completa (iron helmet, iron chestplate, iron leggings, iron boots) (pieza 2) | ¡Ya la crafteaste!\" at 120,80");
        has(run("hover 145 80"), "[draw] tooltip \"Craftea la armadura completa (iron helmet, iron chestplate, iron leggings, iron boots) (pieza 3) | Craftéala para esta misión.\" at 145,80");
        has(run("hover 100 100"), "[draw] tooltip \"Mata 1 zombie | ¡Completada!\" at 100,100");
    }

    @Test
    void theRewardPickerSearchesSelectsScrollsAndConfirms() {
        // Creating as the player opens the picker. After scroll -1 the first cell still shows
        // Brick, and scroll 5 puts Amethyst Shard there.
        List<String> printed = run("/mision crear romper stone 1", "scroll -1", "screen", "scroll 5", "screen");
        has(printed, "[screen] RewardPickerScreen", "[draw] item Brick at 115,47 size 16x16", "[draw] item Amethyst Shard at 115,47 size 16x16",
                "[draw] widget box \"\" focused at 114,20 size 198x18");
        assertEquals(2, printed.stream().filter(l -> l.startsWith("[draw] item ") && l.contains(" at 115,47 ")).count());

        // Confirming at 200,210 with nothing chosen keeps the picker open. "ingot" filters the
        // list to Copper then Gold Ingot, 140,50 selects the second cell 18 to the right, and
        // "12a" enters only 12.
        printed = run("click 200 210", "click 150 25", "type ingot", "click 140 50", "click 120 210", "type 12a", "screen");
        hasNot(printed, "[screen] none");
        has(printed, "[draw] item Copper Ingot at 115,47 size 16x16", "[draw] fill at 132,46 to 150,64 color #8055FFFF",
                "[draw] item Gold Ingot at 133,47 size 16x16", "[draw] text \"Gold Ingot\" at 183,190",
                "[draw] widget box \"12\" focused at 113,206 size 60x18");
        hasNot(printed, "Amethyst");
        // The amount box holds at most four characters.
        has(run("type 123456", "screen"), "[draw] widget box \"1234\" focused at 113,206 size 60x18");

        // 300,210 cancels: the picker closes and no reward packet is sent.
        has(run("click 300 210"), "[screen] none");
        hasNot(out, "SetMissionRewardPacket");
        // /mision recompensa reopens the picker. Choosing Diamond with amount 12 and confirming
        // sends the reward, which the client cache then shows and the next break pays.
        printed = run("/mision recompensa romper_1", "type diamond", "click 120 50", "click 120 210", "type 12", "click 200 210");
        has(printed, "[net] SetMissionRewardPacket to server", "[net] SyncCustomMissionsPacket to client", "[screen] none");
        CustomMissionSyncEntry mission = ClientCustomMissionData.getMissions().get(0);
        assertEquals("minecraft:diamond", mission.rewardItemId);
        assertEquals(12, mission.rewardAmount);
        has(run("break stone"), "[chat] ¡Recompensa recibida! 12x Diamond");
    }
}
