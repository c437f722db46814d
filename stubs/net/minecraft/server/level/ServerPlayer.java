// Stand-in for Minecraft 1.20.1, made for this project: a player as the server sees them, with an operator level.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import stubhost.ConsoleHost;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, String name, UUID uuid, int permissionLevel) {
        super(name, uuid);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel m_284548_() { return server.m_129783_(); }

    public void m_213846_(Component message) { ConsoleHost.print("[chat]", message.getString()); }

    @Override public MinecraftServer m_20194_() { return server; }
    /**
     * The level here comes from the constructor and setter; Minecraft reads it from the server's
     * operator list.
     */
    @Override public boolean m_20310_(int level) { return permissionLevel >= level; }

    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int permissionLevel) { this.permissionLevel = permissionLevel; }
}
