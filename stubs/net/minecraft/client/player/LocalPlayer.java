// Stand-in for Minecraft 1.20.1, made for this project: the client's own player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import stubhost.ConsoleHost;

public class LocalPlayer extends Player {
    public LocalPlayer(String name, UUID uuid) { super(name, uuid); }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        ConsoleHost.print(actionBar ? "[actionbar]" : "[chat]", message.getString());
    }
}
