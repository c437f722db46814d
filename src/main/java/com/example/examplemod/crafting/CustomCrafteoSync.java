package com.example.examplemod.crafting;

import com.example.examplemod.network.CrafteoSyncEntry;
import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.SyncCrafteosPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/**
 * Sincroniza la lista de crafteos personalizados desde el servidor a los clientes.
 */
public final class CustomCrafteoSync {

    private CustomCrafteoSync() {}

    /**
     * Envía todos los crafteos actuales del servidor al jugador especificado.
     */
    public static void syncToPlayer(ServerPlayer player) {
        // The registry is read at send time, so the packet is a snapshot. Later changes reach this
        // player only through another sync.
        CustomCrafteoRegistry registry = CustomCrafteoRegistry.get(player.m_284548_());

        List<CrafteoSyncEntry> entries = new ArrayList<>();
        for (CustomCrafteoDefinition def : registry.getAll()) {
            entries.add(new CrafteoSyncEntry(def.resultItemId, def.resultCount, def.gridItemIds));
        }

        // Sent only to this player. Other clients keep whatever list they last received.
        ModNetworking.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncCrafteosPacket(entries)
        );
    }
}
