// Stand-in for Forge 47, made for this project: a channel of registered packets between the client and the integrated server.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import stubhost.ConsoleHost;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        Message<M> message = new Message<>(index, encoder, decoder, messageConsumer);
        byType.put(messageType, message);
        byIndex.put(index, message);
    }

    /** Reaches the player only when they are this game's client player: the only client here. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null || !client.m_20148_().equals(target.getPlayer().m_20148_())) return;
        deliver(message, new NetworkEvent.Context(null), "to client");
    }

    /** Arrives on the integrated server, sent by the client player. */
    public <M> void sendToServer(M message) {
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer sender = minecraft.getSingleplayerServer().m_6846_().getPlayer(minecraft.f_91074_.m_20148_());
        deliver(message, new NetworkEvent.Context(sender), "to server");
    }

    /** Writes the packet with its index, then reads it back from those bytes and handles the copy. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context, String direction) {
        Message<M> type = (Message<M>) byType.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(type.index());
        type.encoder().accept(message, buffer);
        ConsoleHost.print("[net]", message.getClass().getSimpleName() + " " + direction);
        Message<M> received = (Message<M>) byIndex.get(buffer.m_130242_());
        received.handler().accept(received.decoder().apply(buffer), () -> context);
    }
}
