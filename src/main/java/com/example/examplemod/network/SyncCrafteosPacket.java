/*
 * Server-to-client message carrying the full list of custom crafting results. For each entry,
 * encode writes the result id, the result count, the grid length and the grid ids, all after an
 * entry count. decode reads the same sequence into new CrafteoSyncEntry objects, and the client
 * handler hands the whole list to ClientCrafteoData.update.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientCrafteoData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: sincroniza todos los crafteos custom.
 */
public class SyncCrafteosPacket {
    private final List<CrafteoSyncEntry> entries;

    public SyncCrafteosPacket(List<CrafteoSyncEntry> entries) {
        this.entries = entries;
    }

    public static void encode(SyncCrafteosPacket msg, FriendlyByteBuf buf) {
        // Counts use writeInt and are matched by readInt in decode. Every field must be read in
        // the order it was written, or every later field shifts.
        buf.writeInt(msg.entries.size());
        for (CrafteoSyncEntry e : msg.entries) {
            buf.m_130070_(e.resultItemId);
            buf.writeInt(e.resultCount);
            buf.writeInt(e.gridItemIds.size());
            for (String id : e.gridItemIds) {
                buf.m_130070_(id);
            }
        }
    }

    public static SyncCrafteosPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        List<CrafteoSyncEntry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String resultItemId = buf.m_130277_();
            int resultCount = buf.readInt();
            // The grid length is read per entry, so entries can carry grids of different sizes,
            // and a zero length yields an empty grid list.
            int gridSize = buf.readInt();
            List<String> grid = new ArrayList<>();
            for (int j = 0; j < gridSize; j++) {
                grid.add(buf.m_130277_());
            }
            entries.add(new CrafteoSyncEntry(resultItemId, resultCount, grid));
        }
        return new SyncCrafteosPacket(entries);
    }

    public static void handle(SyncCrafteosPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientCrafteoData.update(msg.entries)));
        ctx.setPacketHandled(true);
    }
}
