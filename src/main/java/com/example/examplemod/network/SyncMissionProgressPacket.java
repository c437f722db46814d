/*
 * Server-to-client message with the set of armor pieces a player has crafted and whether the
 * mission is complete. It has the same shape as what MissionProgressData.getCraftedPieces and
 * isMissionComplete return, and the client handler passes both values to ClientMissionData.update.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientMissionData;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: sincroniza qué piezas de la armadura rara el jugador
 * ya crafteó, y si completó toda la misión.
 */
public class SyncMissionProgressPacket {

    private final Set<String> craftedPieces;
    private final boolean completed;

    public SyncMissionProgressPacket(Set<String> craftedPieces, boolean completed) {
        this.craftedPieces = craftedPieces;
        this.completed = completed;
    }

    public static void encode(SyncMissionProgressPacket msg, FriendlyByteBuf buf) {
        // The piece count goes first, then each id in the set's iteration order, which is
        // arbitrary. decode collects the ids into a HashSet, so order does not matter and
        // duplicate ids would collapse into one.
        buf.writeInt(msg.craftedPieces.size());
        for (String piece : msg.craftedPieces) {
            buf.m_130070_(piece);
        }
        // completed is sent as given and is not recomputed from the pieces on the client.
        buf.writeBoolean(msg.completed);
    }

    public static SyncMissionProgressPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        Set<String> pieces = new HashSet<>();
        for (int i = 0; i < size; i++) {
            pieces.add(buf.m_130277_());
        }
        boolean completed = buf.readBoolean();
        return new SyncMissionProgressPacket(pieces, completed);
    }

    public static void handle(SyncMissionProgressPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientMissionData.update(msg.craftedPieces, msg.completed)));
        ctx.setPacketHandled(true);
    }
}
