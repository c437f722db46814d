/*
 * Builds the mod's single Forge network channel, descubicstudio:main, and binds each packet class
 * to its encoder, decoder and handler. register must run once during setup, before any packet is
 * sent, because message ids come from the order of its calls.
 */
package com.example.examplemod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both accepted-version tests compare against PROTOCOL_VERSION, so client and server only talk
     * on this channel when they report the same string. Change it whenever any packet's wire
     * layout changes.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("descubicstudio", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * This is the next free message id. Each registerMessage call takes the current value and then
     * increments it, so the eight packets get ids 0 through 7 in the order listed:
     * SaveMissionPacket is 0 and SyncMissionProgressPacket is 7. Reordering the calls changes the
     * ids, and both sides must register in the same order.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(packetId++, SaveMissionPacket.class,
                SaveMissionPacket::encode,
                SaveMissionPacket::decode,
                SaveMissionPacket::handle);
        CHANNEL.registerMessage(packetId++, SaveCrafteoPacket.class,
                SaveCrafteoPacket::encode,
                SaveCrafteoPacket::decode,
                SaveCrafteoPacket::handle);
        CHANNEL.registerMessage(packetId++, SyncCustomMissionsPacket.class,
                SyncCustomMissionsPacket::encode,
                SyncCustomMissionsPacket::decode,
                SyncCustomMissionsPacket::handle);
        CHANNEL.registerMessage(packetId++, SyncCrafteosPacket.class,
                SyncCrafteosPacket::encode,
                SyncCrafteosPacket::decode,
                SyncCrafteosPacket::handle);
        CHANNEL.registerMessage(packetId++, SyncMessagesPacket.class,
                SyncMessagesPacket::encode,
                SyncMessagesPacket::decode,
                SyncMessagesPacket::handle);
        CHANNEL.registerMessage(packetId++, OpenRewardPickerPacket.class,
                OpenRewardPickerPacket::encode,
                OpenRewardPickerPacket::decode,
                OpenRewardPickerPacket::handle);
        CHANNEL.registerMessage(packetId++, SetMissionRewardPacket.class,
                SetMissionRewardPacket::encode,
                SetMissionRewardPacket::decode,
                SetMissionRewardPacket::handle);
        CHANNEL.registerMessage(packetId++, SyncMissionProgressPacket.class,
                SyncMissionProgressPacket::encode,
                SyncMissionProgressPacket::decode,
                SyncMissionProgressPacket::handle);
    }
}
