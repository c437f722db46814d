/*
 * Forge handlers that turn server-side player actions into progress on the missions in
 * CustomMissionRegistry; the actions are breaking blocks, killing entities, crafting items and
 * picking items up. Each handler turns the block, entity type or item into its registry key as a
 * string. It then scans every registered definition of the matching MissionType whose targets
 * contain that string and hands it to progressSingleTarget, or to progressArmor for ARMADURA.
 * Those two store counts in CustomMissionProgressData, record completion, send a chat line, give
 * the reward on completion and resend the player's mission list. Login also triggers a full
 * resend.
 */
package com.example.examplemod.mission;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "descubicstudio", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CustomMissionEvents {

    /* ==================== ROMPER ==================== */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only ServerPlayer breakers count, so a client-side copy of the event changes no data.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        ResourceLocation blockKey = ForgeRegistries.BLOCKS.getKey(event.getState().m_60734_());
        if (blockKey == null) return;
        String targetId = blockKey.toString();

        CustomMissionRegistry registry = CustomMissionRegistry.get(player.m_284548_());
        for (CustomMissionDefinition def : registry.getAll()) {
            if (def.type != MissionType.ROMPER) continue;
            if (!def.targets.contains(targetId)) continue;
            // Every matching mission advances separately, so one broken block can advance several
            // missions that name the same target.
            progressSingleTarget(player, def, targetId, 1);
        }
    }

    /* ==================== MATAR ==================== */
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        DamageSource source = event.getSource();
        // A death counts only when m_7639_ of the damage source is a ServerPlayer; that player
        // gets the progress.
        if (!(source.m_7639_() instanceof ServerPlayer player)) return;
        LivingEntity killed = event.getEntity();
        ResourceLocation entityKey = ForgeRegistries.ENTITY_TYPES.getKey(killed.m_6095_());
        if (entityKey == null) return;
        String targetId = entityKey.toString();

        CustomMissionRegistry registry = CustomMissionRegistry.get(player.m_284548_());
        for (CustomMissionDefinition def : registry.getAll()) {
            if (def.type != MissionType.MATAR) continue;
            if (!def.targets.contains(targetId)) continue;
            progressSingleTarget(player, def, targetId, 1);
        }
    }

    /* ==================== CRAFTEAR ==================== */
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        handleCraftedItem(player, event.getCrafting());
    }

    /**
     * Shared by CRAFTEAR and ARMADURA missions. CRAFTEAR advances by the crafted stack's m_41613_
     * value. ARMADURA only records that the piece was made at least once.
     */
    private static void handleCraftedItem(ServerPlayer player, ItemStack crafted) {
        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(crafted.m_41720_());
        if (itemKey == null) return;
        String targetId = itemKey.toString();
        int amount = crafted.m_41613_();

        CustomMissionRegistry registry = CustomMissionRegistry.get(player.m_284548_());
        for (CustomMissionDefinition def : registry.getAll()) {
            // A definition has one type, so at most one branch runs for it.
            if (def.type == MissionType.CRAFTEAR && def.targets.contains(targetId)) {
                progressSingleTarget(player, def, targetId, amount);
            } else if (def.type == MissionType.ARMADURA && def.targets.contains(targetId)) {
                progressArmor(player, def, targetId);
            }
        }
    }

    /* ==================== CONSEGUIR (recoger del suelo) ==================== */
    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Fired once the inventory took the items, with only what it took.
        ItemStack stack = event.getStack();
        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemKey == null) return;
        String targetId = itemKey.toString();
        int amount = stack.m_41613_();

        CustomMissionRegistry registry = CustomMissionRegistry.get(player.m_284548_());
        for (CustomMissionDefinition def : registry.getAll()) {
            if (def.type != MissionType.CONSEGUIR) continue;
            if (!def.targets.contains(targetId)) continue;
            progressSingleTarget(player, def, targetId, amount);
        }
    }

    /* ==================== UTILIDADES ==================== */

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Login sends the full mission list with this player's progress, so the client starts with
        // up-to-date state.
        CustomMissionSync.syncToPlayer(player);
    }

    /**
     * Counts are kept per target, and only the target just hit is compared with def.amount. For
     * example, with amount 10 and targets A and B, 6 of A and 5 of B leave the mission open.
     * Completed missions return at once, so counts stop growing and the reward is given only once.
     */
    private static void progressSingleTarget(ServerPlayer player, CustomMissionDefinition def,
                                              String targetId, int amount) {
        CustomMissionProgressData data = CustomMissionProgressData.get(player.m_284548_());
        if (data.isCompleted(player.m_20148_(), def.id)) return;

        data.addCount(player.m_20148_(), def.id, targetId, amount);

        int current = data.getCount(player.m_20148_(), def.id, targetId);
        // One large stack can cross the threshold. For example, a count of 8, amount 10 and 4
        // added gives 12 >= 10, so the mission completes, and the message shows no count.
        if (current >= def.amount) {
            data.markCompleted(player.m_20148_(), def.id);
            player.m_213846_(Component.m_237113_("§b¡Misión completada! §f" + def.description));
            giveReward(player, def);
        } else {
            player.m_213846_(Component.m_237113_(
                    "§b[Misión] §f" + def.description + " (" + current + "/" + def.amount + ")"));
        }
        // Runs after every change, so the client list matches the stored counts.
        CustomMissionSync.syncToPlayer(player);
    }

    /**
     * Each target is a piece that is recorded at most once, with a count of 1. Crafting a piece
     * again returns before any message or sync. The mission completes once every target has a
     * count >= 1. For example, 4 targets with 3 done shows "(3/4 piezas)".
     */
    private static void progressArmor(ServerPlayer player, CustomMissionDefinition def, String targetId) {
        CustomMissionProgressData data = CustomMissionProgressData.get(player.m_284548_());
        if (data.isCompleted(player.m_20148_(), def.id)) return;

        int current = data.getCount(player.m_20148_(), def.id, targetId);
        if (current >= 1) return;

        data.addCount(player.m_20148_(), def.id, targetId, 1);

        long piezasListas = def.targets.stream()
                .filter(t -> data.getCount(player.m_20148_(), def.id, t) >= 1)
                .count();

        if (piezasListas >= def.targets.size()) {
            data.markCompleted(player.m_20148_(), def.id);
            player.m_213846_(Component.m_237113_("§b¡Misión completada! §f" + def.description));
            giveReward(player, def);
        } else {
            player.m_213846_(Component.m_237113_(
                    "§b[Misión] §f" + def.description + " (" + piezasListas + "/" + def.targets.size() + " piezas)"));
        }
        CustomMissionSync.syncToPlayer(player);
    }

    /**
     * Entrega la recompensa al jugador si la misión tiene configurada una.
     */
    private static void giveReward(ServerPlayer player, CustomMissionDefinition def) {
        // An empty id, "minecraft:air" or an amount <= 0 all mean the mission has no reward.
        if (def.rewardItemId.isEmpty() || def.rewardItemId.equals("minecraft:air") || def.rewardAmount <= 0) {
            return; // sin recompensa
        }
        try {
            // A malformed id makes the ResourceLocation constructor throw, and the catch below
            // handles it. An id that parses but is unknown gives a null item and returns silently.
            ResourceLocation loc = new ResourceLocation(def.rewardItemId);
            Item item = ForgeRegistries.ITEMS.getValue(loc);
            if (item == null) return;

            ItemStack reward = new ItemStack(item, def.rewardAmount);
            if (!player.m_150109_().m_36054_(reward)) {
                // Inventario lleno → dropea a los pies del jugador
                player.m_36176_(reward, false);
            }
            player.m_213846_(Component.m_237113_(
                    "§a¡Recompensa recibida! §f" + def.rewardAmount + "x " + item.m_41466_().getString()));
        } catch (Exception e) {
            // Item inválido: el juego pasa System.err a su log
            System.err.println("Recompensa inválida en la misión " + def.id + ": " + e);
        }
    }
}
