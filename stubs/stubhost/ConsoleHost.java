// Stand-in for the Minecraft 1.20.1 client with its integrated server, and for Forge 47's mod loader, made for this project: the console host that loads the mod and plays the game's part.
package stubhost;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * A single-player game on the console: Dist.CLIENT with its integrated server, one world, one
 * player, Dev. Start it with the world folder as first argument, then type the lines the README
 * lists.
 */
public final class ConsoleHost {
    public static final Dist DIST = Dist.CLIENT;
    public static final String PLAYER_NAME = "Dev";

    /** Where every line the host prints goes. */
    public static Consumer<String> output = new PrintStream(new FileOutputStream(FileDescriptor.out), true, UTF_8)::println;

    private final Path worldFolder;
    private final MinecraftServer server;
    private final Minecraft minecraft;
    private final ServerPlayer player;
    private final EventBus modBus = new EventBus();
    private final EventBus forgeBus = new EventBus();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private Object mod;
    private int mouseX = -1;
    private int mouseY = -1;

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        String line;
        while ((line = input.readLine()) != null) {
            if (!host.run(line)) return;
        }
        host.run("quit");
    }

    /** Prints one line as the player would see it: § formatting codes are not shown. */
    public static void print(String prefix, String text) {
        output.accept(prefix + " " + text.replaceAll("\u00a7.", ""));
    }

    /** Loads the mod, starts the game on the world folder and logs Dev in. */
    public ConsoleHost(Path worldFolder) throws Exception {
        this.worldFolder = worldFolder;
        this.server = new MinecraftServer(worldFolder);
        this.minecraft = new Minecraft(server);
        loadMod();
        modBus.post(new RegisterKeyMappingsEvent(keyMappings));
        forgeBus.post(new RegisterCommandsEvent(dispatcher, new CommandBuildContext()));

        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(UTF_8));
        player = new ServerPlayer(server, PLAYER_NAME, uuid, 4);
        server.m_6846_().m_11314_().add(player);
        minecraft.f_91074_ = new LocalPlayer(PLAYER_NAME, uuid);
        print("[host]", PLAYER_NAME + " joined the game in " + worldFolder);
        forgeBus.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public Object getMod() { return mod; }

    public List<Class<?>> getSubscribers() {
        List<Class<?>> all = new ArrayList<>(modBus.subscribers);
        all.addAll(forgeBus.subscribers);
        return all;
    }

    /**
     * As Forge does: the mod id from META-INF/mods.toml, the @Mod class of that id constructed,
     * then each @Mod.EventBusSubscriber of that id registered on its bus when it is for this side.
     */
    private void loadMod() throws Exception {
        URL modsToml = ConsoleHost.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            print("[host]", "no META-INF/mods.toml on the class path: no mod loaded");
            return;
        }
        String toml;
        try (InputStream in = modsToml.openStream()) {
            toml = new String(in.readAllBytes(), UTF_8);
        }
        // Only the first [[mods]] entry is loaded, where Forge loads every mod the file lists.
        Matcher modId = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        if (!modId.find()) {
            print("[host]", "mods.toml names no mod: no mod loaded");
            return;
        }
        String id = modId.group(1);
        List<Class<?>> classes = classesBeside(modsToml);
        for (Class<?> type : classes) {
            Mod annotation = type.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(id)) mod = type.getConstructor().newInstance();
        }
        if (mod == null) {
            print("[host]", "no class is annotated @Mod(\"" + id + "\"): no mod loaded");
            return;
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber that leaves modid out keeps "" and is skipped here, while Forge counts
            // it as belonging to the mod being loaded.
            if (subscriber == null || !subscriber.modid().equals(id) || !Arrays.asList(subscriber.value()).contains(DIST)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).subscribers.add(type);
        }
        print("[host]", "loaded mod " + id + " (" + mod.getClass().getName() + ")");
    }

    /** Every class in the class-path folder that holds META-INF/mods.toml, by name. */
    private static List<Class<?>> classesBeside(URL modsToml) throws IOException, URISyntaxException {
        // Finds the mod only in a class-path folder, while Forge also loads mod jars.
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ConsoleHost.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    // not loadable here: not part of the mod
                }
            }
        }
        return classes;
    }

    /** Runs one console line; false once the line was quit. */
    public boolean run(String line) {
        String[] words = line.strip().split(" +");
        String rest = line.strip().contains(" ") ? line.strip().substring(line.strip().indexOf(' ') + 1) : "";
        try {
            if (line.startsWith("/")) {
                command(line.substring(1), new CommandSourceStack(server, player, player.getPermissionLevel()));
                return true;
            }
            switch (words[0]) {
                case "" -> { }
                case "console" -> command(rest, new CommandSourceStack(server, null, 4));
                case "op" -> {
                    player.setPermissionLevel(Integer.parseInt(words[1]));
                    print("[host]", PLAYER_NAME + " is at permission level " + player.getPermissionLevel());
                }
                case "break" -> {
                    Block block = lookUp(ForgeRegistries.BLOCKS, "block", words[1]);
                    if (block != null) forgeBus.post(new BlockEvent.BreakEvent(block.defaultBlockState(), player));
                }
                case "kill" -> {
                    EntityType type = lookUp(ForgeRegistries.ENTITY_TYPES, "entity type", words[1]);
                    if (type != null) forgeBus.post(new LivingDeathEvent(new LivingEntity(type), new DamageSource(player)));
                }
                case "craft", "pickup" -> {
                    Item item = lookUp(ForgeRegistries.ITEMS, "item", words[1]);
                    if (item == null) return true;
                    ItemStack stack = new ItemStack(item, words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    if (words[0].equals("craft")) {
                        forgeBus.post(new PlayerEvent.ItemCraftedEvent(player, stack));
                        return true;
                    }
                    // As the game does: the touch event, then the inventory takes what fits.
                    forgeBus.post(new EntityItemPickupEvent(player, new ItemEntity(stack)));
                    // The touch event's outcome is not read: in Forge a cancelled or denied
                    // EntityItemPickupEvent stops the pickup, while here the inventory always
                    // takes what fits.
                    int count = stack.m_41613_();
                    player.m_150109_().m_36054_(stack);
                    if (stack.m_41613_() < count) forgeBus.post(new PlayerEvent.ItemPickupEvent(player, new ItemStack(item, count - stack.m_41613_())));
                    if (!stack.m_41619_()) print("[host]", stack.m_41613_() + " " + words[1] + " left on the ground: the inventory is full");
                }
                case "inv" -> inventory();
                case "key" -> {
                    int keyCode = Character.toUpperCase(words[1].charAt(0));
                    keyMappings.stream().filter(k -> k.getKey() == keyCode).forEach(KeyMapping::click);
                    // One tick event per key line, with no phase; Forge posts a start and an end
                    // phase every client tick.
                    forgeBus.post(new TickEvent.ClientTickEvent());
                }
                case "screen" -> render();
                case "hover" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    render();
                }
                case "click" -> openScreen().m_6375_(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                case "type" -> {
                    if (openScreen().getFocused() instanceof EditBox box) box.type(rest);
                    else print("[host]", "no text box has the focus");
                }
                case "scroll" -> openScreen().m_6050_(mouseX, mouseY, Double.parseDouble(words[1]));
                case "esc" -> openScreen().m_7379_();
                case "save" -> save();
                case "quit" -> {
                    // World data is written only on save and quit lines, with none of the game's
                    // periodic autosaves.
                    save();
                    return false;
                }
                default -> print("[host]", "unknown line: " + line);
            }
        } catch (NoScreenException e) {
            print("[host]", "no screen is open");
        } catch (Exception e) {
            print("[host]", "error: " + e);
        }
        return true;
    }

    /** Runs a command as the source; a line that does not parse gets its reason instead. */
    private void command(String command, CommandSourceStack source) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
        }
    }

    private static <V> V lookUp(IForgeRegistry<V> registry, String kind, String id) {
        V value = registry.getValue(new ResourceLocation(id));
        if (value == null) print("[host]", "unknown " + kind + ": " + id);
        return value;
    }

    private void inventory() {
        Inventory inventory = player.m_150109_();
        int used = 0;
        for (int slot = 0; slot < Inventory.SIZE; slot++) {
            if (inventory.getItem(slot).m_41619_()) continue;
            used++;
            print("[inv]", "slot " + slot + ": " + inventory.getItem(slot));
        }
        print("[inv]", used + " of " + Inventory.SIZE + " slots used");
        for (ItemEntity dropped : player.getDroppedItems()) print("[inv]", "dropped at your feet: " + dropped.m_32055_());
    }

    private void render() {
        if (minecraft.screen == null) {
            print("[screen]", "none");
            return;
        }
        minecraft.screen.m_88315_(new GuiGraphics(line -> print("[draw]", line)), mouseX, mouseY, 0f);
    }

    private Screen openScreen() {
        if (minecraft.screen == null) throw new NoScreenException();
        return minecraft.screen;
    }

    private void save() throws IOException {
        print("[host]", "saved " + server.saveAll() + " world data file(s) in " + worldFolder);
    }

    private static final class NoScreenException extends RuntimeException {}

    /** A Forge event bus: a posted event reaches each static @SubscribeEvent method whose parameter it is. */
    private static final class EventBus {
        private final List<Class<?>> subscribers = new ArrayList<>();

        void post(Event event) throws Exception {
            for (Class<?> type : subscribers) {
                Method[] methods = type.getDeclaredMethods();
                // Handlers in a class run in name order, with no priorities or cancelling as
                // Forge's bus has.
                Arrays.sort(methods, Comparator.comparing(Method::getName));
                for (Method method : methods) {
                    if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())
                            || method.getParameterCount() != 1 || !method.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        method.invoke(null, event);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof Exception cause) throw cause;
                        throw e;
                    }
                }
            }
        }
    }
}
