/*
 * Sends the mod's packets over ModNetworking.CHANNEL and checks what they do. It covers what a
 * player holds after rejoining a saved world, which client-to-server packets a level 1 player may
 * not use, and a byte-level round trip of each listed packet's encode and decode. Client results
 * are read from the client data caches and server results from ModWorldData.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.examplemod.client.ClientCrafteoData;
import com.example.examplemod.client.ClientCustomMissionData;
import com.example.examplemod.client.ClientMessageData;
import com.example.examplemod.client.ClientMissionData;
import com.example.examplemod.data.ModWorldData;
import com.example.examplemod.network.CrafteoSyncEntry;
import com.example.examplemod.network.CustomMissionSyncEntry;
import com.example.examplemod.network.MessageSyncEntry;
import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.OpenRewardPickerPacket;
import com.example.examplemod.network.SaveCrafteoPacket;
import com.example.examplemod.network.SaveMissionPacket;
import com.example.examplemod.network.SetMissionRewardPacket;
import com.example.examplemod.network.SyncCrafteosPacket;
import com.example.examplemod.network.SyncCustomMissionsPacket;
import com.example.examplemod.network.SyncMessagesPacket;
import com.example.examplemod.network.SyncMissionProgressPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

class NetworkTest extends GameTest {

    @Test
    void loggingInSendsThePlayerWhatTheServerHolds() throws Exception {
        // Before the quit the world holds one zombie killed of two, a crafteo, a difficulty
        // message and one crafted diamond piece.
        run("/mision crear matar zombie 2", "esc", "kill zombie", "/crafteo crear emerald 1 diamond diamond air air air air air air air",
                "/mensaje dificultad Duro Sube la dificultad", "craft diamond_leggings", "quit");

        host = start(world);

        // out was last cleared by the run ending in "quit", so it holds lines from both that run
        // and the restart.
        has(out, "[net] SyncCrafteosPacket to client", "[net] SyncMessagesPacket to client",
                "[net] SyncCustomMissionsPacket to client", "[net] SyncMissionProgressPacket to client");
        // The caches are read after the restart: mission progress 1, the first two grid slots, the
        // message type as its name, and the crafted piece as a namespaced id.
        CustomMissionSyncEntry mission = ClientCustomMissionData.getMissions().get(0);
        assertEquals("matar_1", mission.id);
        assertEquals(1, mission.progress);
        CrafteoSyncEntry crafteo = ClientCrafteoData.getCrafteos().get(0);
        assertEquals("minecraft:emerald", crafteo.resultItemId);
        assertEquals(List.of("minecraft:diamond", "minecraft:diamond"), crafteo.gridItemIds.subList(0, 2));
        MessageSyncEntry message = ClientMessageData.getMessages().get(0);
        assertEquals("DIFICULTAD", message.type);
        assertEquals("Sube la dificultad", message.body);
        assertEquals(Set.of("minecraft:diamond_leggings"), ClientMissionData.getCraftedPieces());
    }

    @Test
    void anOperatorsRewardChoiceIsStoredSyncedAndGiven() {
        run("/mision crear conseguir coal 3", "esc");

        // At level 2 the reward is stored and a mission resync follows, so the client sees the
        // emerald.
        ModNetworking.CHANNEL.sendToServer(new SetMissionRewardPacket("conseguir_1", "minecraft:emerald", 2));
        has(out, "[net] SetMissionRewardPacket to server", "[net] SyncCustomMissionsPacket to client");
        assertEquals("minecraft:emerald", ClientCustomMissionData.getMissions().get(0).rewardItemId);

        // From here the player is at level 1. The reward change sends no resync, and neither does
        // a packet for an unknown mission id; out is not cleared between them.
        run("op 1");
        ModNetworking.CHANNEL.sendToServer(new SetMissionRewardPacket("conseguir_1", "minecraft:stick", 9));
        hasNot(out, "SyncCustomMissionsPacket");
        ModNetworking.CHANNEL.sendToServer(new SetMissionRewardPacket("nope_1", "minecraft:stick", 9));
        hasNot(out, "SyncCustomMissionsPacket");

        // The reward is still 2 emeralds: picking up 3 coal completes conseguir_1 and pays into
        // the next free slot.
        has(run("pickup coal 3", "inv"), "[chat] ¡Recompensa recibida! 2x Emerald", "[inv] slot 0: 3x Coal", "[inv] slot 1: 2x Emerald");
    }

    @Test
    void itemDataPacketsStoreForAnOperatorOnly() {
        run("op 1");
        ModNetworking.CHANNEL.sendToServer(new SaveMissionPacket("minecraft:dirt", "Cavar"));
        ModNetworking.CHANNEL.sendToServer(new SaveCrafteoPacket("minecraft:dirt", new String[9], "Tierra", 1));
        // Each refused packet answers with the same chat line, and nothing is stored: the item's
        // mission text stays empty and its crafteo stays null.
        assertEquals(2, out.stream().filter("[chat] No tenés permisos para editar esto."::equals).count());
        assertEquals("", ModWorldData.get(level()).getMission("minecraft:dirt"));
        assertNull(ModWorldData.get(level()).getCrafteo("minecraft:dirt"));

        run("op 2");
        ModNetworking.CHANNEL.sendToServer(new SaveMissionPacket("minecraft:dirt", "Cavar"));
        ModNetworking.CHANNEL.sendToServer(new SaveCrafteoPacket("minecraft:dirt", new String[9], "Tierra", 1));
        assertEquals("Cavar", ModWorldData.get(level()).getMission("minecraft:dirt"));
        assertEquals("Tierra", ModWorldData.get(level()).getCrafteo("minecraft:dirt").resultName);
        // After the level 2 packets, the save reports one world data file written in the world
        // folder.
        has(run("save"), "[host] saved 1 world data file(s) in " + world);
    }

    @Test
    void eachPacketDecodesWhatItsEncodeWrote() {
        CustomMissionSyncEntry mission = new CustomMissionSyncEntry("armadura_1", "ARMADURA", List.of("a:b", "c:d"), 1,
                "Craftea", 1, false, 3, List.of(true, false), "minecraft:diamond", 5);
        // The cases include a non-ASCII character, a null and an empty grid entry, and an amount
        // of 64.
        assertRoundTrip(new SaveMissionPacket("minecraft:stone", "Texto ñ"), SaveMissionPacket::encode, SaveMissionPacket::decode);
        assertRoundTrip(new SaveCrafteoPacket("minecraft:stick", new String[] {"x:y", null}, "Palo", 4),
                SaveCrafteoPacket::encode, SaveCrafteoPacket::decode);
        assertRoundTrip(new SyncCustomMissionsPacket(List.of(mission)), SyncCustomMissionsPacket::encode, SyncCustomMissionsPacket::decode);
        assertRoundTrip(new SyncCrafteosPacket(List.of(new CrafteoSyncEntry("a:b", 2, List.of("c:d", "")))),
                SyncCrafteosPacket::encode, SyncCrafteosPacket::decode);
        assertRoundTrip(new SyncMessagesPacket(List.of(new MessageSyncEntry(7, "EVENTO", "T", "Cuerpo"))),
                SyncMessagesPacket::encode, SyncMessagesPacket::decode);
        assertRoundTrip(new OpenRewardPickerPacket("romper_2"), OpenRewardPickerPacket::encode, OpenRewardPickerPacket::decode);
        assertRoundTrip(new SetMissionRewardPacket("romper_2", "minecraft:coal", 64), SetMissionRewardPacket::encode, SetMissionRewardPacket::decode);
        assertRoundTrip(new SyncMissionProgressPacket(Set.of("minecraft:diamond_boots"), true),
                SyncMissionProgressPacket::encode, SyncMissionProgressPacket::decode);
    }

    /** The decoded copy encodes to the same bytes, and decoding read every byte. */
    private static <M> void assertRoundTrip(M packet, BiConsumer<M, FriendlyByteBuf> encode, Function<FriendlyByteBuf, M> decode) {
        ByteBuf first = Unpooled.buffer();
        encode.accept(packet, new FriendlyByteBuf(first));
        // getBytes copies the written bytes without moving the reader index, so decode still reads
        // from the start of first.
        byte[] written = ByteBufUtil.getBytes(first);
        M decoded = decode.apply(new FriendlyByteBuf(first));
        // No unread bytes shows that decode read exactly what encode wrote; reading past the end
        // would throw.
        assertEquals(0, first.readableBytes());
        ByteBuf second = Unpooled.buffer();
        encode.accept(decoded, new FriendlyByteBuf(second));
        // Bytes are compared rather than objects, so the packets need no equals, and any field
        // that decode loses or changes shows up as a difference.
        assertArrayEquals(written, ByteBufUtil.getBytes(second));
    }
}
