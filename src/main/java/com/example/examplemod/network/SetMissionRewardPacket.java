/*
 * Client-to-server message that sets the reward item and amount for a custom mission, then pushes
 * the updated missions to every online player. The handler runs on the server thread and asks
 * CustomMissionRegistry to store the reward; it broadcasts only when setReward returns true.
 */
package com.example.examplemod.network;

import com.example.examplemod.mission.CustomMissionRegistry;
import com.example.examplemod.mission.CustomMissionSync;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Cliente → servidor: fija la recompensa configurada en el GUI.
 */
public class SetMissionRewardPacket {
    private final String missionId;
    private final String itemId;
    private final int amount;

    public SetMissionRewardPacket(String missionId, String itemId, int amount) {
        this.missionId = missionId;
        this.itemId = itemId;
        this.amount = amount;
    }

    public static void encode(SetMissionRewardPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.missionId);
        buf.m_130070_(msg.itemId);
        // The amount travels as a plain four-byte int, so zero or negative values reach setReward
        // unchanged.
        buf.writeInt(msg.amount);
    }

    public static SetMissionRewardPacket decode(FriendlyByteBuf buf) {
        return new SetMissionRewardPacket(buf.m_130277_(), buf.m_130277_(), buf.readInt());
    }

    public static void handle(SetMissionRewardPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The sender is read before queuing and captured by the lambda. The queued work returns
        // without effect when the sender is null or when m_20310_(2) is false.
        ServerPlayer sender = ctx.getSender();
        ctx.enqueueWork(() -> {
            if (sender == null || !sender.m_20310_(2)) return;
            CustomMissionRegistry registry = CustomMissionRegistry.get(sender.m_284548_());
            boolean ok = registry.setReward(msg.missionId, msg.itemId, msg.amount);
            if (!ok) return;
            // Sync a todos los jugadores conectados.
            for (ServerPlayer p : sender.m_20194_().m_6846_().m_11314_()) {
                CustomMissionSync.syncToPlayer(p);
            }
        });
        ctx.setPacketHandled(true);
    }
}
