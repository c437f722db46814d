/*
 * Sends every stored message to one player. It reads the registry through the player's level,
 * copies each entry into a MessageSyncEntry with the type as its enum name, and sends a single
 * SyncMessagesPacket over ModNetworking.CHANNEL.
 */
package com.example.examplemod.messages;

import com.example.examplemod.network.MessageSyncEntry;
import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.SyncMessagesPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public final class MessageSync {

    private MessageSync() {}

    public static void syncToPlayer(ServerPlayer player) {
        MessageRegistry registry = MessageRegistry.get(player.m_284548_());

        List<MessageSyncEntry> entries = new ArrayList<>();
        for (MessageEntry entry : registry.getAll()) {
            entries.add(new MessageSyncEntry(
                    entry.id,
                    entry.type.name(),
                    entry.title,
                    entry.body
            ));
        }

        ModNetworking.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncMessagesPacket(entries)
        );
    }
}
