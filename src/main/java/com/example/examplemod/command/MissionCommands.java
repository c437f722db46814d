/*
 * Registers an operator-only "mision" command tree on the Forge command event, for creating
 * missions of five kinds, listing and deleting them, resetting one player's progress, and
 * reopening a mission's reward picker. Each creation handler reads its arguments and builds a
 * target id list and a description, then hands off to crear. crear picks the next free id, stores
 * a reward-less definition in the level's registry, syncs every online player and, for player
 * sources, opens the reward picker. Registry and progress data are fetched from the level on every
 * call, so this class holds no state of its own.
 */
package com.example.examplemod.command;

import com.example.examplemod.mission.CustomMissionDefinition;
import com.example.examplemod.mission.CustomMissionProgressData;
import com.example.examplemod.mission.CustomMissionRegistry;
import com.example.examplemod.mission.CustomMissionSync;
import com.example.examplemod.mission.MissionType;
import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.OpenRewardPickerPacket;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.blocks.BlockInput;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "descubicstudio", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MissionCommands {

    /**
     * Builds each subtree bottom-up, then attaches them under "crear" and the root. Every creation
     * subtree has two execution points that share one handler: one right after "cantidad" (or
     * "botas"), and one after the optional "dia". Whether a day was given is left to diaOpcional.
     * "cantidad" must be at least 1 and "dia" must be within 1..30; for example, "/mision crear
     * romper minecraft:stone 10 3" runs crearRomper with a day of 3.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The block-state and item argument types need this build context to resolve registry
        // entries, so the same context is passed to every one of them.
        CommandBuildContext ctx = event.getBuildContext();

        // --- Subcomando: romper ---
        var romper = Commands.m_82127_("romper")
                .then(Commands.m_82129_("bloque", BlockStateArgument.m_234650_(ctx))
                        .then(Commands.m_82129_("cantidad", IntegerArgumentType.integer(1))
                                .executes(MissionCommands::crearRomper)
                                .then(Commands.m_82129_("dia", IntegerArgumentType.integer(1, 30))
                                        .executes(MissionCommands::crearRomper))));

        // --- Subcomando: matar ---
        var matar = Commands.m_82127_("matar")
                .then(Commands.m_82129_("entidad", ResourceLocationArgument.m_106984_())
                        .then(Commands.m_82129_("cantidad", IntegerArgumentType.integer(1))
                                .executes(MissionCommands::crearMatar)
                                .then(Commands.m_82129_("dia", IntegerArgumentType.integer(1, 30))
                                        .executes(MissionCommands::crearMatar))));

        // --- Subcomando: craftear ---
        var craftear = Commands.m_82127_("craftear")
                .then(Commands.m_82129_("item", ItemArgument.m_235279_(ctx))
                        .then(Commands.m_82129_("cantidad", IntegerArgumentType.integer(1))
                                .executes(MissionCommands::crearCraftear)
                                .then(Commands.m_82129_("dia", IntegerArgumentType.integer(1, 30))
                                        .executes(MissionCommands::crearCraftear))));

        // --- Subcomando: conseguir ---
        var conseguir = Commands.m_82127_("conseguir")
                .then(Commands.m_82129_("item", ItemArgument.m_235279_(ctx))
                        .then(Commands.m_82129_("cantidad", IntegerArgumentType.integer(1))
                                .executes(MissionCommands::crearConseguir)
                                .then(Commands.m_82129_("dia", IntegerArgumentType.integer(1, 30))
                                        .executes(MissionCommands::crearConseguir))));

        // --- Subcomando: armadura ---
        var armadura = Commands.m_82127_("armadura")
                .then(Commands.m_82129_("casco", ItemArgument.m_235279_(ctx))
                        .then(Commands.m_82129_("pechera", ItemArgument.m_235279_(ctx))
                                .then(Commands.m_82129_("pantalones", ItemArgument.m_235279_(ctx))
                                        .then(Commands.m_82129_("botas", ItemArgument.m_235279_(ctx))
                                                .executes(MissionCommands::crearArmadura)
                                                .then(Commands.m_82129_("dia", IntegerArgumentType.integer(1, 30))
                                                        .executes(MissionCommands::crearArmadura))))));

        // --- Subcomando: crear <tipo> (agrupa los cinco de arriba) ---
        var crear = Commands.m_82127_("crear").then(romper).then(matar).then(craftear).then(conseguir).then(armadura);

        // --- Subcomando: listar ---
        var listar = Commands.m_82127_("listar").executes(MissionCommands::listar);

        // --- Subcomando: eliminar ---
        var eliminar = Commands.m_82127_("eliminar")
                .then(Commands.m_82129_("id", StringArgumentType.word())
                        .executes(MissionCommands::eliminar));

        // --- Subcomando: resetear <jugador> ---
        var resetear = Commands.m_82127_("resetear")
                .then(Commands.m_82129_("jugador", EntityArgument.m_91466_())
                        .executes(MissionCommands::resetear));

        // --- Subcomando: recompensa <id> (reabre el picker) ---
        var recompensa = Commands.m_82127_("recompensa")
                .then(Commands.m_82129_("id", StringArgumentType.word())
                        .executes(MissionCommands::recompensa));

        // The requires predicate sits on the root node, so the level-2 check covers every
        // subcommand beneath it; sources that fail it cannot run any of them.
        event.getDispatcher().register(
                Commands.m_82127_("mision")
                        .requires(src -> src.m_6761_(2))
                        .then(crear)
                        .then(listar)
                        .then(eliminar)
                        .then(resetear)
                        .then(recompensa)
        );
    }

    // --- Crear por tipo ---

    private static int crearRomper(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        // Only the block is kept as the target: properties carried by the parsed block state are
        // dropped when its registry key is taken.
        BlockInput blockInput = BlockStateArgument.m_116123_(c, "bloque");
        int cantidad = IntegerArgumentType.getInteger(c, "cantidad");

        ResourceLocation blockKey = ForgeRegistries.BLOCKS.getKey(blockInput.m_114669_().m_60734_());
        String targetId = blockKey.toString();
        String nombre = nombreCorto(targetId);
        String desc = "Rompe " + cantidad + " " + nombre;
        return crear(c, MissionType.ROMPER, List.of(targetId), cantidad, desc, diaOpcional(c));
    }

    private static int crearMatar(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        // A resource-location argument accepts any well-formed id, so the entity registry is
        // checked here. An unknown id reports an error, returns 0 and creates nothing.
        ResourceLocation entityKey = ResourceLocationArgument.m_107011_(c, "entidad");
        if (!ForgeRegistries.ENTITY_TYPES.containsKey(entityKey)) {
            c.getSource().m_81352_(Component.m_237113_("§cNo existe una entidad con id: " + entityKey));
            return 0;
        }

        int cantidad = IntegerArgumentType.getInteger(c, "cantidad");
        String targetId = entityKey.toString();
        String nombre = nombreCorto(targetId);
        String desc = "Mata " + cantidad + " " + nombre;
        return crear(c, MissionType.MATAR, List.of(targetId), cantidad, desc, diaOpcional(c));
    }

    private static int crearCraftear(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ItemInput itemInput = ItemArgument.m_120963_(c, "item");
        int cantidad = IntegerArgumentType.getInteger(c, "cantidad");

        // Only the Item from the parsed input is used; anything else in the input does not reach
        // the target id.
        String targetId = idOf(itemInput.m_120979_());
        String nombre = nombreCorto(targetId);
        String desc = "Craftea " + cantidad + " " + nombre;
        return crear(c, MissionType.CRAFTEAR, List.of(targetId), cantidad, desc, diaOpcional(c));
    }

    private static int crearConseguir(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ItemInput itemInput = ItemArgument.m_120963_(c, "item");
        int cantidad = IntegerArgumentType.getInteger(c, "cantidad");

        String targetId = idOf(itemInput.m_120979_());
        String nombre = nombreCorto(targetId);
        String desc = "Consigue " + cantidad + " " + nombre;
        return crear(c, MissionType.CONSEGUIR, List.of(targetId), cantidad, desc, diaOpcional(c));
    }

    /**
     * Reads the four slots in fixed order (casco, pechera, pantalones, botas), and that order
     * carries into both the target list and the description. The amount is always passed as 1.
     */
    private static int crearArmadura(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Item casco = ItemArgument.m_120963_(c, "casco").m_120979_();
        Item pechera = ItemArgument.m_120963_(c, "pechera").m_120979_();
        Item pantalones = ItemArgument.m_120963_(c, "pantalones").m_120979_();
        Item botas = ItemArgument.m_120963_(c, "botas").m_120979_();

        List<String> targets = List.of(idOf(casco), idOf(pechera), idOf(pantalones), idOf(botas));
        String desc = "Craftea la armadura completa ("
                + nombreCorto(targets.get(0)) + ", " + nombreCorto(targets.get(1)) + ", "
                + nombreCorto(targets.get(2)) + ", " + nombreCorto(targets.get(3)) + ")";
        return crear(c, MissionType.ARMADURA, targets, 1, desc, diaOpcional(c));
    }

    /**
     * Returns the number of missions listed, or 0 with a notice when the registry is empty; each
     * definition gets one chat line.
     */
    private static int listar(CommandContext<CommandSourceStack> c) {
        ServerLevel level = c.getSource().m_81372_();
        CustomMissionRegistry registry = CustomMissionRegistry.get(level);

        if (registry.getAll().isEmpty()) {
            c.getSource().m_288197_(() -> Component.m_237113_("§7No hay misiones creadas todavía."), false);
            return 0;
        }

        c.getSource().m_288197_(() -> Component.m_237113_("§b--- Misiones ---"), false);
        for (CustomMissionDefinition def : registry.getAll()) {
            // The day tag is added only when day is positive, so a mission stored with day 5 shows
            // "[Día 5]" and one stored with day 0 shows no tag.
            String diaTexto = def.day > 0 ? " §b§l[Día " + def.day + "]" : "";
            c.getSource().m_288197_(
                    () -> Component.m_237113_("§f" + def.id + " §7(" + def.type + ")" + diaTexto + ": §f" + def.description),
                    false
            );
        }
        return registry.getAll().size();
    }

    /**
     * Removal is attempted first, and its boolean decides the outcome. Only on success are all
     * online players re-synced and 1 returned; an unknown id gives an error and 0.
     */
    private static int eliminar(CommandContext<CommandSourceStack> c) {
        String id = StringArgumentType.getString(c, "id");
        ServerLevel level = c.getSource().m_81372_();
        CustomMissionRegistry registry = CustomMissionRegistry.get(level);

        if (registry.removeMission(id)) {
            c.getSource().m_288197_(() -> Component.m_237113_("§aMisión eliminada: §f" + id), true);
            syncAllOnlinePlayers(c);
            return 1;
        }

        c.getSource().m_81352_(Component.m_237113_("§cNo existe una misión con id: " + id));
        return 0;
    }

    /**
     * Clears the stored progress of the target alone, in the progress data of that player's level.
     * Only that player is re-synced, and both the player and the command source get a message.
     */
    private static int resetear(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(c, "jugador");
        CustomMissionProgressData.get(target.m_284548_()).clearPlayer(target.m_20148_());

        CustomMissionSync.syncToPlayer(target);

        target.m_213846_(Component.m_237113_("§bTus misiones fueron reiniciadas por un administrador."));
        c.getSource().m_288197_(() -> Component.m_237113_("§aSe reiniciaron todas las misiones de §f" + target.m_7755_().getString()), true);
        return 1;
    }

    /**
     * The existence check keeps a picker packet from going out for an id that is not in the
     * registry; the mission itself is left unchanged here.
     */
    private static int recompensa(CommandContext<CommandSourceStack> c) {
        String id = StringArgumentType.getString(c, "id");
        ServerLevel level = c.getSource().m_81372_();
        CustomMissionRegistry registry = CustomMissionRegistry.get(level);

        if (!registry.exists(id)) {
            c.getSource().m_81352_(Component.m_237113_("§cNo existe una misión con id: " + id));
            return 0;
        }

        abrirPickerDeRecompensa(c, id);
        c.getSource().m_288197_(() -> Component.m_237113_("§aAbriendo selector de recompensa para: §f" + id), false);
        return 1;
    }

    // --- Helpers internos ---

    private static int crear(CommandContext<CommandSourceStack> c, MissionType type, List<String> targets,
                              int amount, String description, int dia) {
        // Order matters here: the definition is added before the sync, so clients receive the new
        // mission, and the picker is opened last with the id just chosen. A dia of 0 stores a
        // mission with no day, and no day tag appears in the confirmation message.
        ServerLevel level = c.getSource().m_81372_();
        CustomMissionRegistry registry = CustomMissionRegistry.get(level);
        String id = nextFreeId(registry, type);
        registry.addMission(CustomMissionDefinition.withoutReward(id, type, targets, amount, description, dia));
        String diaTexto = dia > 0 ? " §b§l[Misión Día " + dia + "]" : "";
        c.getSource().m_288197_(() -> Component.m_237113_("§aMisión creada: §f" + id + diaTexto + " §7- " + description), true);
        syncAllOnlinePlayers(c);
        abrirPickerDeRecompensa(c, id);
        return 1;
    }

    /**
     * Abre la GUI de elección de recompensa para el creador (solo jugador ejecutor).
     * Si la fuente no es un jugador (consola, command block), no se abre nada.
     */
    private static void abrirPickerDeRecompensa(CommandContext<CommandSourceStack> c, String missionId) {
        // Only a ServerPlayer source gets the packet; other sources, such as the console or a
        // command block, fall through and nothing is sent.
        if (c.getSource().m_81373_() instanceof ServerPlayer player) {
            ModNetworking.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new OpenRewardPickerPacket(missionId)
            );
        }
    }

    /** Devuelve el argumento opcional "dia" si fue provisto, o 0 (sin restricción). */
    private static int diaOpcional(CommandContext<CommandSourceStack> c) {
        // Brigadier throws IllegalArgumentException when the named argument is absent from the
        // context, which happens when the command ended before "dia". Because a given day is
        // always at least 1, the return value 0 cannot be confused with a real day.
        try {
            return IntegerArgumentType.getInteger(c, "dia");
        } catch (IllegalArgumentException ignored) {
            return 0;
        }
    }

    /**
     * Probes ids upward from 1 until one is unused, so gaps are reused: with romper_1 deleted and
     * romper_2 present, the next ROMPER mission gets romper_1 again.
     */
    private static String nextFreeId(CustomMissionRegistry registry, MissionType type) {
        int n = 1;
        String candidate;
        do {
            candidate = type.name().toLowerCase() + "_" + n;
            n++;
        } while (registry.exists(candidate));
        return candidate;
    }

    private static String idOf(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        // A null registry key falls back to "minecraft:air", so the target list never holds null.
        return key == null ? "minecraft:air" : key.toString();
    }

    /** "minecraft:diamond_ore" -> "diamond ore". */
    private static String nombreCorto(String targetId) {
        // If there is no colon, indexOf returns -1 and the substring starts at 0, so the whole id
        // is kept with its underscores turned into spaces; "minecraft:iron_helmet" becomes "iron
        // helmet".
        return targetId.substring(targetId.indexOf(':') + 1).replace('_', ' ');
    }

    private static void syncAllOnlinePlayers(CommandContext<CommandSourceStack> c) {
        // Sends the full sync to each player in the server's player list, one call per player;
        // callers use it after any registry change.
        for (ServerPlayer online : c.getSource().m_81377_().m_6846_().m_11314_()) {
            CustomMissionSync.syncToPlayer(online);
        }
    }
}
