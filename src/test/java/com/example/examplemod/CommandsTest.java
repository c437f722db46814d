/*
 * Types /mision, /crafteo and /mensaje commands into the console host and checks the printed
 * feedback and the client caches that the sync packets fill. A command is typed either as a chat
 * line with a slash or as a "console" line. Each test begins on a new world, so ids start from 1.
 * A mission made by the player opens the reward picker, which the tests close with "esc".
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.examplemod.client.ClientCrafteoData;
import com.example.examplemod.client.ClientCustomMissionData;
import com.example.examplemod.client.ClientMessageData;
import com.example.examplemod.mission.CustomMissionRegistry;
import com.example.examplemod.network.CustomMissionSyncEntry;

import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {

    @Test
    void missionsAreCreatedForEachTypeListedAndSynced() {
        // The block argument accepts a state such as [lit=true], which the description leaves out,
        // and underscores become spaces, so iron_ore reads as "iron ore".
        List<String> printed = run("/mision crear romper minecraft:iron_ore[lit=true] 5", "esc",
                "/mision crear matar zombie 3 7", "esc", "/mision crear craftear bread 4", "esc",
                "/mision crear conseguir diamond 2 30", "esc",
                "/mision crear armadura iron_helmet iron_chestplate iron_leggings iron_boots 1", "esc", "/mision listar");
        // The optional last number is the day, shown as "[Misión Día 7]" and "[Día 7]"; romper_1,
        // made without a day, shows no day tag.
        has(printed, "[chat] Misión creada: romper_1 - Rompe 5 iron ore", "[net] SyncCustomMissionsPacket to client",
                "[net] OpenRewardPickerPacket to client", "[screen] RewardPickerScreen",
                "[chat] Misión creada: matar_1 [Misión Día 7] - Mata 3 zombie",
                "[chat] Misión creada: craftear_1 - Craftea 4 bread",
                "[chat] Misión creada: conseguir_1 [Misión Día 30] - Consigue 2 diamond",
                "[chat] Misión creada: armadura_1 [Misión Día 1] - Craftea la armadura completa (iron helmet, iron chestplate, iron leggings, iron boots)",
                "[chat] --- Misiones ---", "[chat] romper_1 (ROMPER): Rompe 5 iron ore", "[chat] matar_1 (MATAR) [Día 7]: Mata 3 zombie",
                "[chat] armadura_1 (ARMADURA) [Día 1]: Craftea la armadura completa (iron helmet, iron chestplate, iron leggings, iron boots)");
        // Index 4 is the fifth mission created, armadura_1, so the client list keeps creation
        // order; each piece gains the minecraft: namespace and starts not completed.
        CustomMissionSyncEntry armour = ClientCustomMissionData.getMissions().get(4);
        assertEquals(List.of("minecraft:iron_helmet", "minecraft:iron_chestplate", "minecraft:iron_leggings", "minecraft:iron_boots"), armour.targets);
        assertEquals(List.of(false, false, false, false), armour.targetCompleted);
        assertEquals(0, ClientCustomMissionData.getMissions().get(0).day);
    }

    @Test
    void removedIdsAreReusedAndTheConsoleOpensNoPicker() {
        run("/mision crear romper stone 1", "esc", "/mision crear romper dirt 1", "esc", "/mision crear romper coal_ore 1", "esc");
        // Three romper missions take ids 1 to 3, and removing romper_2 leaves two.
        has(run("/mision eliminar romper_2"), "[chat] Misión eliminada: romper_2", "[net] SyncCustomMissionsPacket to client");
        assertEquals(2, ClientCustomMissionData.getMissions().size());

        // The console create takes the freed id romper_2. Console commands print to the console
        // and open no picker, so only the player's /mision recompensa draws a RewardPickerScreen.
        List<String> printed = run("console mision crear romper oak_log 2", "console mision recompensa romper_1", "/mision recompensa romper_3");
        has(printed, "[console] Misión creada: romper_2 - Rompe 2 oak log", "[console] Abriendo selector de recompensa para: romper_1",
                "[chat] Abriendo selector de recompensa para: romper_3");
        assertEquals(1, printed.stream().filter("[screen] RewardPickerScreen"::equals).count());
        // The reused id is appended after romper_3, so the registry keeps creation order rather
        // than id order.
        assertEquals(List.of("romper_1", "romper_3", "romper_2"),
                CustomMissionRegistry.get(level()).getAll().stream().map(d -> d.id).toList());
    }

    @Test
    void wrongArgumentsAreRefusedWithTheirReason() {
        // Every line fails: an unknown entity, an upper-case id, day 31 above the limit of 30,
        // amount 0 below 1, a refused block, a missing argument, unknown mission ids, an unknown
        // player and an extra argument.
        List<String> printed = run("/mision crear matar dragon 2", "/mision crear matar Zombie 2", "/mision crear romper stone 2 31",
                "/mision crear romper stone 0", "/mision crear romper bedrock 2", "/mision crear craftear stone", "/mision eliminar nope",
                "/mision recompensa nope", "/mision resetear Nadie", "/mision crear romper stone 2 3 4");
        has(printed, "[chat] No existe una entidad con id: minecraft:dragon", "[chat] Invalid ID: Zombie",
                "[chat] Integer must not be more than 30, found 31", "[chat] Integer must not be less than 1, found 0",
                "[chat] Unknown block type 'minecraft:bedrock'", "[chat] Incomplete command, more is expected after: mision crear craftear stone",
                "[chat] No existe una misión con id: nope", "[chat] No player was found",
                "[chat] Incorrect argument for command: 4");
        // eliminar and recompensa report an unknown id with the same line, so that line appears
        // twice.
        assertEquals(2, printed.stream().filter("[chat] No existe una misión con id: nope"::equals).count());
        has(run("/mision listar"), "[chat] No hay misiones creadas todavía.");
    }

    @Test
    void resetearSendsThePlayerTheirEmptiedState() {
        run("/mision crear romper stone 2", "esc", "break stone");
        assertEquals(1, ClientCustomMissionData.getMissions().get(0).progress);
        // The console resets player Dev. The player is told in chat and the console gets a
        // confirmation, and a resync brings progress back to 0 while the mission stays.
        has(run("console mision resetear Dev"), "[chat] Tus misiones fueron reiniciadas por un administrador.",
                "[console] Se reiniciaron todas las misiones de Dev");
        assertEquals(0, ClientCustomMissionData.getMissions().get(0).progress);
    }

    @Test
    void crafteosAreCreatedListedAndRemoved() {
        // crafteo crear takes a result item, a count from 1 to 64 and exactly nine grid items, so
        // the line with count 65 and the line with eight items are both refused.
        List<String> printed = run("/crafteo listar", "/crafteo crear bread 2 air air air wheat wheat wheat air air air",
                "/crafteo crear stick 4 oak_planks air air oak_planks air air air air air", "/crafteo crear bread 65 air air air air air air air air air",
                "/crafteo crear bread 3 air air air wheat wheat wheat air air", "/crafteo listar");
        has(printed, "[chat] No hay crafteos creados todavía.", "[chat] Crafteo creado para: bread", "[net] SyncCrafteosPacket to client",
                "[chat] Integer must not be more than 64, found 65", "[chat] --- Crafteos ---", "[chat] bread x2", "[chat] stick x4");
        assertEquals(List.of("minecraft:air", "minecraft:air", "minecraft:air", "minecraft:wheat", "minecraft:wheat",
                "minecraft:wheat", "minecraft:air", "minecraft:air", "minecraft:air"), ClientCrafteoData.getCrafteos().get(0).gridItemIds);

        // Removing bread a second time fails with the namespaced id, an unknown item name is
        // refused by parsing, and only stick is left.
        has(run("/crafteo eliminar bread", "/crafteo eliminar bread", "/crafteo eliminar pan"), "[chat] Crafteo eliminado: bread",
                "[chat] No hay un crafteo guardado para: minecraft:bread", "[chat] Unknown item 'minecraft:pan'");
        assertEquals("minecraft:stick", ClientCrafteoData.getCrafteos().get(0).resultItemId);
        assertEquals(1, ClientCrafteoData.getCrafteos().size());
    }

    @Test
    void messagesAreCreatedListedAndRemovedWithoutReusingIds() {
        // The title is one word or a quoted string, and the rest of the line is the body with its
        // inner quotes kept; an unclosed quote refuses the command.
        List<String> printed = run("/mensaje listar", "/mensaje notificacion \"Hola mundo\" Bienvenidos al \"servidor\"",
                "/mensaje evento Fiesta Mañana", "/mensaje dificultad \"Sin cerrar", "/mensaje listar");
        has(printed, "[chat] No hay mensajes creados todavía.", "[chat] Mensaje creado (#1): Hola mundo",
                "[net] SyncMessagesPacket to client", "[chat] Unclosed quoted string",
                "[chat] #1 (NOTIFICACION): Hola mundo", "[chat] #2 (EVENTO): Fiesta");
        assertEquals("Bienvenidos al \"servidor\"", ClientMessageData.getMessages().get(0).body);

        // Removed ids are not handed out again: after #2 goes, the next message is #3. Id 0 is
        // refused as below the minimum of 1.
        has(run("/mensaje eliminar 2", "/mensaje eliminar 2", "/mensaje eliminar 0", "/mensaje dificultad Duro Sube"),
                "[chat] Mensaje eliminado: #2", "[chat] No existe un mensaje con id: 2",
                "[chat] Integer must not be less than 1, found 0", "[chat] Mensaje creado (#3): Duro");
    }

    @Test
    void belowLevelTwoTheCommandsAreUnknown() {
        // At permission level 1 the three commands are unknown to the player, while the console
        // still runs them; level 2 makes them usable again.
        has(run("op 1", "/mision listar", "/crafteo listar", "/mensaje listar", "console mensaje listar"),
                "[chat] Unknown command: mision", "[chat] Unknown command: crafteo", "[chat] Unknown command: mensaje",
                "[console] No hay mensajes creados todavía.");
        has(run("op 2", "/mision listar"), "[chat] No hay misiones creadas todavía.");
    }
}
