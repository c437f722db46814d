/*
 * Server-to-client message carrying every custom mission's state for display. After an entry
 * count, encode writes each CustomMissionSyncEntry field by field, with each list preceded by its
 * own int length. decode mirrors that sequence exactly, and the client handler passes the rebuilt
 * list to ClientCustomMissionData.update.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientCustomMissionData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncCustomMissionsPacket {
    private final List<CustomMissionSyncEntry> entries;

    public SyncCustomMissionsPacket(List<CustomMissionSyncEntry> entries) {
        this.entries = entries;
    }

    public static void encode(SyncCustomMissionsPacket msg, FriendlyByteBuf buf) {
        // Each entry goes on the wire as: id, type, targets, amount, description, progress,
        // completed, day, per-target flags, reward id, reward amount. A new field must sit at the
        // same position in both encode and decode, and the protocol version in ModNetworking
        // should change with it.
        buf.writeInt(msg.entries.size());
        for (CustomMissionSyncEntry e : msg.entries) {
            buf.m_130070_(e.id);
            buf.m_130070_(e.type);
            buf.writeInt(e.targets.size());
            for (String t : e.targets) buf.m_130070_(t);
            buf.writeInt(e.amount);
            buf.m_130070_(e.description);
            buf.writeInt(e.progress);
            buf.writeBoolean(e.completed);
            buf.writeInt(e.day);
            // The per-target flags carry their own length instead of reusing targets.size(), so a
            // flags list shorter or longer than targets still arrives intact.
            buf.writeInt(e.targetCompleted.size());
            for (boolean b : e.targetCompleted) buf.writeBoolean(b);
            // When the entry came from its constructor, rewardItemId is never null here, since the
            // constructor maps null to the empty string.
            buf.m_130070_(e.rewardItemId);
            buf.writeInt(e.rewardAmount);
        }
    }

    public static SyncCustomMissionsPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        List<CustomMissionSyncEntry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String id = buf.m_130277_();
            String type = buf.m_130277_();
            int targetCount = buf.readInt();
            List<String> targets = new ArrayList<>();
            for (int j = 0; j < targetCount; j++) targets.add(buf.m_130277_());
            int amount = buf.readInt();
            String description = buf.m_130277_();
            int progress = buf.readInt();
            boolean completed = buf.readBoolean();
            int day = buf.readInt();
            int targetCompletedCount = buf.readInt();
            List<Boolean> targetCompleted = new ArrayList<>();
            for (int j = 0; j < targetCompletedCount; j++) targetCompleted.add(buf.readBoolean());
            String rewardItemId = buf.m_130277_();
            int rewardAmount = buf.readInt();
            entries.add(new CustomMissionSyncEntry(id, type, targets, amount, description, progress, completed, day, targetCompleted, rewardItemId, rewardAmount));
        }
        return new SyncCustomMissionsPacket(entries);
    }

    public static void handle(SyncCustomMissionsPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientCustomMissionData.update(msg.entries)));
        ctx.setPacketHandled(true);
    }
}
