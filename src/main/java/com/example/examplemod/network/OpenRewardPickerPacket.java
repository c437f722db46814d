/*
 * Server-to-client message carrying one mission id. On the client it opens the reward picker for
 * that mission through RewardPickerOpener.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.RewardPickerOpener;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: abre el GUI de selección de recompensa para la misión dada.
 */
public class OpenRewardPickerPacket {
    private final String missionId;

    public OpenRewardPickerPacket(String missionId) { this.missionId = missionId; }

    public static void encode(OpenRewardPickerPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.missionId);
    }

    public static OpenRewardPickerPacket decode(FriendlyByteBuf buf) {
        return new OpenRewardPickerPacket(buf.m_130277_());
    }

    public static void handle(OpenRewardPickerPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work is queued onto the main thread. DistExecutor runs the nested supplier only on
        // the physical client, so RewardPickerOpener is never reached on a dedicated server.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> RewardPickerOpener.open(msg.missionId)));
        ctx.setPacketHandled(true);
    }
}
