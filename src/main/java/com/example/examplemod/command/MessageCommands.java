/*
 * Registers the operator-only /mensaje command. Three typed branches create a NOTIFICACION, EVENTO
 * or DIFICULTAD message from a title and a free-text body; eliminar removes a message by its
 * numeric id; listar prints the stored entries. The MessageRegistry of the source's level stores
 * the entries and assigns their ids. After every successful create or delete, MessageSync pushes
 * the current messages to each online player.
 */
package com.example.examplemod.command;

import com.example.examplemod.messages.MessageEntry;
import com.example.examplemod.messages.MessageRegistry;
import com.example.examplemod.messages.MessageSync;
import com.example.examplemod.messages.MessageType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Comandos para gestionar mensajes de notificación, evento y dificultad.
 *
 *   /mensaje notificacion "Título" Mensaje del mensaje
 *   /mensaje evento "Título" Mensaje del mensaje
 *   /mensaje dificultad "Título" Mensaje del mensaje
 *   /mensaje eliminar id
 *   /mensaje listar
 *
 * Cada mensaje recibe un ID visible para poder eliminarlo.
 */
@Mod.EventBusSubscriber(modid = "descubicstudio", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MessageCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.m_82127_("mensaje")
                        .requires(src -> src.m_6761_(2))
                        .then(tipoBranch("notificacion", MessageType.NOTIFICACION))
                        .then(tipoBranch("evento", MessageType.EVENTO))
                        .then(tipoBranch("dificultad", MessageType.DIFICULTAD))
                        .then(Commands.m_82127_("eliminar")
                                .then(Commands.m_82129_("id", IntegerArgumentType.integer(1))
                                        .executes(MessageCommands::eliminar)))
                        .then(Commands.m_82127_("listar")
                                .executes(MessageCommands::listar))
        );
    }

    /**
     * Each type gets the same argument chain, with its MessageType captured by the lambda. The
     * title is a single word unless it is quoted, and the greedy body takes the rest of the line,
     * so it has to be the last argument.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> tipoBranch(String literal, MessageType type) {
        return Commands.m_82127_(literal)
                .then(Commands.m_82129_("titulo", StringArgumentType.string())
                        .then(Commands.m_82129_("mensaje", StringArgumentType.greedyString())
                                .executes(c -> crear(c, type))));
    }

    private static int crear(CommandContext<CommandSourceStack> c, MessageType type) {
        String titulo = StringArgumentType.getString(c, "titulo");
        String mensaje = StringArgumentType.getString(c, "mensaje");

        ServerLevel level = c.getSource().m_81372_();
        MessageRegistry registry = MessageRegistry.get(level);
        // The id shown in the reply comes from the entry the registry returns, so it is the id
        // that eliminar expects.
        MessageEntry entry = registry.add(type, titulo, mensaje);

        c.getSource().m_288197_(() -> Component.m_237113_("§aMensaje creado (§f#" + entry.id + "§a): §f" + titulo), true);
        syncAllOnlinePlayers(c);
        return 1;
    }

    private static int eliminar(CommandContext<CommandSourceStack> c) {
        // The argument type already rejects ids below 1.
        int id = IntegerArgumentType.getInteger(c, "id");
        ServerLevel level = c.getSource().m_81372_();
        MessageRegistry registry = MessageRegistry.get(level);
        // An unknown id returns 0 with an error and skips the sync, so players only receive
        // updates after real changes.
        if (registry.remove(id)) {
            c.getSource().m_288197_(() -> Component.m_237113_("§aMensaje eliminado: §f#" + id), true);
            syncAllOnlinePlayers(c);
            return 1;
        } else {
            c.getSource().m_81352_(Component.m_237113_("§cNo existe un mensaje con id: " + id));
            return 0;
        }
    }

    private static int listar(CommandContext<CommandSourceStack> c) {
        ServerLevel level = c.getSource().m_81372_();
        MessageRegistry registry = MessageRegistry.get(level);
        if (registry.getAll().isEmpty()) {
            c.getSource().m_288197_(() -> Component.m_237113_("§7No hay mensajes creados todavía."), false);
            return 0;
        }
        c.getSource().m_288197_(() -> Component.m_237113_("§b--- Mensajes ---"), false);
        for (MessageEntry entry : registry.getAll()) {
            // Each line shows id, type and title, but not the body, for example "#3 (EVENTO):
            // Title".
            c.getSource().m_288197_(() -> Component.m_237113_("§f#" + entry.id + " §7(" + entry.type + "): §f" + entry.title), false);
        }
        // The command result is the number of stored messages.
        return registry.getAll().size();
    }

    private static void syncAllOnlinePlayers(CommandContext<CommandSourceStack> c) {
        // Every player on the source's server is synced, each through a separate call.
        for (ServerPlayer player : c.getSource().m_81377_().m_6846_().m_11314_()) {
            MessageSync.syncToPlayer(player);
        }
    }
}
