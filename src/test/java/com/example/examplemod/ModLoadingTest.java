/*
 * Checks that the host constructs ExampleMod and finds exactly the expected event subscribers. It
 * also checks that missions with their progress, crafted pieces, crafteos, messages, and the
 * item-keyed texts and recipes in ModWorldData survive quitting and starting again on the same
 * world folder.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.example.examplemod.client.ClientEvents;
import com.example.examplemod.client.ModKeybinds;
import com.example.examplemod.command.CrafteoCommands;
import com.example.examplemod.command.MessageCommands;
import com.example.examplemod.command.MissionCommands;
import com.example.examplemod.crafting.CrafteoEvents;
import com.example.examplemod.data.ModWorldData;
import com.example.examplemod.messages.MessageEvents;
import com.example.examplemod.mission.CustomMissionEvents;
import com.example.examplemod.mission.MissionEvents;
import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.SaveCrafteoPacket;
import com.example.examplemod.network.SaveMissionPacket;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ModLoadingTest extends GameTest {

    @Test
    void loadingConstructsTheModAndRegistersEverySubscriber() {
        assertInstanceOf(ExampleMod.class, host.getMod());
        // The subscribers are compared as sets, so order does not matter, but an added or missing
        // subscriber class fails the test.
        assertEquals(Set.of(ModKeybinds.class, ClientEvents.class, MissionCommands.class, CrafteoCommands.class,
                        MessageCommands.class, CrafteoEvents.class, MessageEvents.class, CustomMissionEvents.class,
                        MissionEvents.class),
                new HashSet<>(host.getSubscribers()));
    }

    @Test
    void everythingIsStillThereAfterQuitAndANewStart() throws Exception {
        // Before quitting, the world holds romper_1 for day 4 at 1 of 3 stones, diamond boots
        // crafted once, a crafteo and a message with a quoted title.
        run("/mision crear romper stone 3 4", "esc", "break stone", "craft diamond_boots",
                "/crafteo crear bread 2 air air air wheat wheat wheat air air air",
                "/mensaje evento \"Gran fiesta\" Mañana a las ocho");
        // Sent straight on the channel, as a client screen would send it, to store data under an
        // item id in ModWorldData.
        ModNetworking.CHANNEL.sendToServer(new SaveMissionPacket("minecraft:stone", "Picar piedra"));
        ModNetworking.CHANNEL.sendToServer(new SaveCrafteoPacket("minecraft:stick",
                new String[] {"minecraft:oak_planks", null, "", "", "", "", "", "", ""}, "Palo", 4));
        run("quit");

        host = start(world);
        // The second stone shows 2/3, so the saved progress was kept, and the helmet counts as the
        // second piece because the boots were remembered.
        List<String> printed = run("/mision listar", "/crafteo listar", "/mensaje listar", "break stone", "craft diamond_boots", "craft diamond_helmet");
        has(printed, "[chat] romper_1 (ROMPER) [Día 4]: Rompe 3 stone", "[chat] bread x2", "[chat] #1 (EVENTO): Gran fiesta",
                "[chat] [Misión] Rompe 3 stone (2/3)", "[chat] [Misión] Casco de diamante crafteada (2/4).");
        ModWorldData data = ModWorldData.get(level());
        assertEquals("Picar piedra", data.getMission("minecraft:stone"));
        ModWorldData.CrafteoInfo stick = data.getCrafteo("minecraft:stick");
        assertEquals("Palo", stick.resultName);
        assertEquals(4, stick.resultCount);
        // The null grid entry comes back as an empty string.
        assertEquals(List.of("minecraft:oak_planks", "", "", "", "", "", "", "", ""), List.of(stick.gridItemIds));
    }
}
