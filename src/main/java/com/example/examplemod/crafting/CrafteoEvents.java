/*
 * Sends the server's custom recipe list to each player as they log in, by passing the login event
 * to CustomCrafteoSync.syncToPlayer.
 */
package com.example.examplemod.crafting;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "descubicstudio", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CrafteoEvents {

    /** Sincroniza los crafteos personalizados cuando un jugador entra al servidor */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The entity must be a ServerPlayer, so the sync runs only on the server and only for the
        // player who just joined; any other entity is skipped.
        if (event.getEntity() instanceof ServerPlayer player) {
            CustomCrafteoSync.syncToPlayer(player);
        }
    }
}
