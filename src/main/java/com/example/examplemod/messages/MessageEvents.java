/*
 * Sends the current message list to each player as they log in, passing ServerPlayer logins to
 * MessageSync.syncToPlayer.
 */
package com.example.examplemod.messages;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "descubicstudio", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MessageEvents {

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Entities that are not a ServerPlayer are skipped, so the packet is built only on the
        // server.
        if (event.getEntity() instanceof ServerPlayer player) {
            MessageSync.syncToPlayer(player);
        }
    }
}
