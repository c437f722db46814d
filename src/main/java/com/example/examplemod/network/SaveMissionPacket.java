/*
 * Client-to-server request to store a mission text for an item. On the server thread, the handler
 * rejects senders that are not operators and otherwise passes the text to ModWorldData.setMission
 * under the item id.
 */
package com.example.examplemod.network;

import com.example.examplemod.data.ModWorldData;
import com.example.examplemod.util.PermissionUtil;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: guarda una misión custom para un ítem.
 */
public class SaveMissionPacket {
    private final String itemId;
    private final String missionText;

    public SaveMissionPacket(String itemId, String missionText) {
        this.itemId = itemId;
        this.missionText = missionText;
    }

    public static void encode(SaveMissionPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.itemId);
        // The text is written and read with the same 32767 limit as second argument. Change both
        // sides together, since the reader's limit must accept anything the writer sends.
        buf.m_130072_(packet.missionText, 32767);
    }

    public static SaveMissionPacket decode(FriendlyByteBuf buf) {
        String itemId = buf.m_130277_();
        String text = buf.m_130136_(32767);
        return new SaveMissionPacket(itemId, text);
    }

    public static void handle(SaveMissionPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // A packet with no sender player is dropped without a reply.
            if (player == null) return;
            if (!PermissionUtil.isOp(player)) {
                player.m_213846_(Component.m_237113_("§cNo tenés permisos para editar esto."));
                return;
            }
            ServerLevel level = player.m_284548_();
            ModWorldData.get(level).setMission(packet.itemId, packet.missionText);
        });
        ctx.setPacketHandled(true);
    }
}
