/*
 * Tracks the fixed diamond armor mission apart from the custom missions, using the same craft
 * event as CustomMissionEvents. A craft of one of DiamondArmorMission.REQUIRED_PIECES is recorded
 * per player in MissionProgressData. A new piece, and every login, sends SyncMissionProgressPacket
 * with the crafted pieces and the completion flag to that player.
 */
package com.example.examplemod.mission;

import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.SyncMissionProgressPacket;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "descubicstudio", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MissionEvents {

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ItemStack crafted = event.getCrafting();
        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(crafted.m_41720_());
        if (itemKey == null) return;
        String itemId = itemKey.toString();

        // Any other item leaves this mission's data untouched.
        if (!DiamondArmorMission.REQUIRED_PIECES.contains(itemId)) return;

        MissionProgressData data = MissionProgressData.get(player.m_284548_());
        boolean isNew = data.addCraftedPiece(player.m_20148_(), itemId);
        // When addCraftedPiece returns false, nothing is synced or shown, so crafting a piece
        // again is silent.
        if (isNew) {
            boolean nowComplete = data.isMissionComplete(player.m_20148_());
            // The client is updated before the chat line is sent.
            syncToPlayer(player, data);
            if (nowComplete) {
                player.m_213846_(
                        Component.m_237113_("§b¡Misión completada! §fCrafteaste la armadura de diamante completa."));
            } else {
                // The fixed "/4" matches the four ids in REQUIRED_PIECES.
                int count = data.getCraftedPieces(player.m_20148_()).size();
                player.m_213846_(
                        Component.m_237113_("§b[Misión] §f" + DiamondArmorMission.displayName(itemId)
                                + " crafteada (" + count + "/4)."));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MissionProgressData data = MissionProgressData.get(player.m_284548_());
        syncToPlayer(player, data);
    }

    /**
     * Reads the pieces and completion flag at call time, so callers should update data first.
     */
    public static void syncToPlayer(ServerPlayer player, MissionProgressData data) {
        Set<String> pieces = data.getCraftedPieces(player.m_20148_());
        boolean completed = data.isMissionComplete(player.m_20148_());
        ModNetworking.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncMissionProgressPacket(pieces, completed)
        );
    }
}
