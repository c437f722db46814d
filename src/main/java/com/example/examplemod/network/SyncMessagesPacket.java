/*
 * Server-to-client message carrying a list of messages, each an int id plus type, title and body
 * strings. encode writes the count and then those four fields per entry. decode rebuilds
 * MessageSyncEntry objects in the same order, and the client handler passes the list to
 * ClientMessageData.update.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientMessageData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncMessagesPacket {
    private final List<MessageSyncEntry> entries;

    public SyncMessagesPacket(List<MessageSyncEntry> entries) {
        this.entries = entries;
    }

    public static void encode(SyncMessagesPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entries.size());
        for (MessageSyncEntry e : msg.entries) {
            buf.writeInt(e.id);
            buf.m_130070_(e.type);
            buf.m_130070_(e.title);
            buf.m_130070_(e.body);
        }
    }

    public static SyncMessagesPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        List<MessageSyncEntry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int id = buf.readInt();
            String type = buf.m_130277_();
            String title = buf.m_130277_();
            String body = buf.m_130277_();
            entries.add(new MessageSyncEntry(id, type, title, body));
        }
        return new SyncMessagesPacket(entries);
    }

    /**
     * enqueueWork moves the update onto the main thread, and DistExecutor limits it to the
     * physical client. setPacketHandled(true) is set right away, before the queued work runs.
     */
    public static void handle(SyncMessagesPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientMessageData.update(msg.entries)));
        ctx.setPacketHandled(true);
    }
}
