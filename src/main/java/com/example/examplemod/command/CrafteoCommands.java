/*
 * Registers the operator-only /crafteo command with three branches. crear builds a recipe from a
 * result item, a count from 1 to 64 and exactly nine ingredient items; eliminar removes the recipe
 * stored for a result item; listar prints the stored recipes. Each branch reads or changes the
 * CustomCrafteoRegistry of the command source's level. Every successful change is followed by a
 * CustomCrafteoSync push to each online player, so clients receive the new set. Items are kept as
 * registry id strings, and an item without a key becomes minecraft:air.
 */
package com.example.examplemod.command;

import com.example.examplemod.crafting.CustomCrafteoDefinition;
import com.example.examplemod.crafting.CustomCrafteoRegistry;
import com.example.examplemod.crafting.CustomCrafteoSync;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Comandos para gestionar los crafteos personalizados del servidor.
 */
@Mod.EventBusSubscriber(modid = "descubicstudio", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CrafteoCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The build context is passed to every item argument so they can parse item ids.
        CommandBuildContext ctx = event.getBuildContext();

        // The nine slot arguments are nested one inside another, so crear only executes when all
        // nine are given; there is no shorter form for smaller recipes.
        event.getDispatcher().register(
                Commands.m_82127_("crafteo")
                        .requires(src -> src.m_6761_(2)) // nivel 2 = operador
                        .then(Commands.m_82127_("crear")
                                .then(Commands.m_82129_("resultado", ItemArgument.m_235279_(ctx))
                                        .then(Commands.m_82129_("cantidad", IntegerArgumentType.integer(1, 64))
                                                .then(Commands.m_82129_("slot1", ItemArgument.m_235279_(ctx))
                                                        .then(Commands.m_82129_("slot2", ItemArgument.m_235279_(ctx))
                                                                .then(Commands.m_82129_("slot3", ItemArgument.m_235279_(ctx))
                                                                        .then(Commands.m_82129_("slot4", ItemArgument.m_235279_(ctx))
                                                                                .then(Commands.m_82129_("slot5", ItemArgument.m_235279_(ctx))
                                                                                        .then(Commands.m_82129_("slot6", ItemArgument.m_235279_(ctx))
                                                                                                .then(Commands.m_82129_("slot7", ItemArgument.m_235279_(ctx))
                                                                                                        .then(Commands.m_82129_("slot8", ItemArgument.m_235279_(ctx))
                                                                                                                .then(Commands.m_82129_("slot9", ItemArgument.m_235279_(ctx))
                                                                                                                        .executes(CrafteoCommands::crear)))))))))))))
                        .then(Commands.m_82127_("eliminar")
                                .then(Commands.m_82129_("resultado", ItemArgument.m_235279_(ctx))
                                        .executes(CrafteoCommands::eliminar)))
                        .then(Commands.m_82127_("listar")
                                .executes(CrafteoCommands::listar))
        );
    }

    private static int crear(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Item resultItem = ItemArgument.m_120963_(c, "resultado").m_120979_();
        int cantidad = IntegerArgumentType.getInteger(c, "cantidad");

        List<String> grid = new ArrayList<>();
        // Slots are read from slot1 to slot9, and that order becomes the order of the ingredient
        // list stored in the definition.
        for (int i = 1; i <= 9; i++) {
            Item slotItem = ItemArgument.m_120963_(c, "slot" + i).m_120979_();
            grid.add(idOf(slotItem));
        }

        String resultId = idOf(resultItem);

        ServerLevel level = c.getSource().m_81372_();
        CustomCrafteoRegistry registry = CustomCrafteoRegistry.get(level);
        registry.addCrafteo(new CustomCrafteoDefinition(resultId, cantidad, grid));

        c.getSource().m_288197_(() -> Component.m_237113_("§aCrafteo creado para: §f" + nombreCorto(resultId)), true);
        // Players are synced only after the registry has been updated, so they receive the state
        // that already includes the new recipe.
        syncAllOnlinePlayers(c);
        return 1;
    }

    private static int eliminar(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Item resultItem = ItemArgument.m_120963_(c, "resultado").m_120979_();
        String resultId = idOf(resultItem);

        ServerLevel level = c.getSource().m_81372_();
        CustomCrafteoRegistry registry = CustomCrafteoRegistry.get(level);
        // When nothing is stored for that result, remove reports false; the source then gets an
        // error, the command returns 0 and no sync is sent.
        if (registry.remove(resultId)) {
            c.getSource().m_288197_(() -> Component.m_237113_("§aCrafteo eliminado: §f" + nombreCorto(resultId)), true);
            syncAllOnlinePlayers(c);
            return 1;
        } else {
            c.getSource().m_81352_(Component.m_237113_("§cNo hay un crafteo guardado para: " + resultId));
            return 0;
        }
    }

    private static int listar(CommandContext<CommandSourceStack> c) {
        ServerLevel level = c.getSource().m_81372_();
        CustomCrafteoRegistry registry = CustomCrafteoRegistry.get(level);
        if (registry.getAll().isEmpty()) {
            c.getSource().m_288197_(() -> Component.m_237113_("§7No hay crafteos creados todavía."), false);
            return 0;
        }
        c.getSource().m_288197_(() -> Component.m_237113_("§b--- Crafteos ---"), false);
        for (CustomCrafteoDefinition def : registry.getAll()) {
            // Each line shows the short name and the result count, for example "golden apple x3".
            c.getSource().m_288197_(() -> Component.m_237113_("§f" + nombreCorto(def.resultItemId) + " §7x" + def.resultCount), false);
        }
        // The command result is the number of listed recipes, so it is 0 only in the empty case
        // above.
        return registry.getAll().size();
    }

    private static void syncAllOnlinePlayers(CommandContext<CommandSourceStack> c) {
        // Every player currently on the source's server receives a fresh copy, not only the player
        // who ran the command.
        for (ServerPlayer player : c.getSource().m_81377_().m_6846_().m_11314_()) {
            CustomCrafteoSync.syncToPlayer(player);
        }
    }

    private static String idOf(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        return key == null ? "minecraft:air" : key.toString();
    }

    private static String nombreCorto(String itemId) {
        // The namespace and colon are dropped and underscores become spaces, so
        // "minecraft:golden_apple" becomes "golden apple"; an id without a colon gives indexOf -1
        // and is kept whole apart from that replacement.
        return itemId.substring(itemId.indexOf(':') + 1).replace('_', ' ');
    }
}
