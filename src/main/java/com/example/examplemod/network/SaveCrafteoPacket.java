/*
 * Client-to-server request to store a custom crafting recipe for an item. encode writes the item
 * id, the grid length and each grid id, then the result name and count, and decode reads them back
 * in that same order. On the server thread, handle checks the sender and saves a
 * ModWorldData.CrafteoInfo under the item id.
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
 * Client → server: guarda un crafteo custom para un ítem.
 */
public class SaveCrafteoPacket {
    private final String itemId;
    private final String[] gridItemIds;
    private final String resultName;
    private final int resultCount;

    public SaveCrafteoPacket(String itemId, String[] gridItemIds, String resultName, int resultCount) {
        this.itemId = itemId;
        this.gridItemIds = gridItemIds;
        this.resultName = resultName;
        this.resultCount = resultCount;
    }

    public static void encode(SaveCrafteoPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.itemId);
        buf.m_130130_(packet.gridItemIds.length);
        for (String id : packet.gridItemIds) {
            // Null grid cells are written as the empty string, so an empty cell arrives after
            // decoding as "" rather than null.
            buf.m_130070_(id == null ? "" : id);
        }
        buf.m_130070_(packet.resultName);
        buf.m_130130_(packet.resultCount);
    }

    public static SaveCrafteoPacket decode(FriendlyByteBuf buf) {
        String itemId = buf.m_130277_();
        int size = buf.m_130242_();
        // Each id takes at least one byte, so a larger size cannot be in this packet.
        if (size > buf.readableBytes()) throw new IllegalArgumentException("Grid size " + size + " exceeds the packet");
        String[] grid = new String[size];
        for (int i = 0; i < size; i++) {
            grid[i] = buf.m_130277_();
        }
        String resultName = buf.m_130277_();
        int count = buf.m_130242_();
        return new SaveCrafteoPacket(itemId, grid, resultName, count);
    }

    public static void handle(SaveCrafteoPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            // A sender that PermissionUtil.isOp rejects gets only a red chat message (the §c
            // prefix), and nothing is saved.
            if (!PermissionUtil.isOp(player)) {
                player.m_213846_(Component.m_237113_("§cNo tenés permisos para editar esto."));
                return;
            }
            ServerLevel level = player.m_284548_();
            ModWorldData.CrafteoInfo info = new ModWorldData.CrafteoInfo(
                    packet.gridItemIds, packet.resultName, packet.resultCount);
            // setCrafteo stores the recipe under packet.itemId. The grid array is passed on as
            // decoded, so its length is whatever the client sent.
            ModWorldData.get(level).setCrafteo(packet.itemId, info);
        });
        ctx.setPacketHandled(true);
    }
}
