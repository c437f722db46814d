// Stand-in for Minecraft 1.20.1, made for this project: anything in the world with a type and a UUID.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class Entity {
    private final EntityType type;
    protected UUID uuid = UUID.randomUUID();

    public Entity(EntityType type) { this.type = type; }

    public EntityType m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public MinecraftServer m_20194_() { return null; }
    public boolean m_20310_(int level) { return false; }
    public Component m_7755_() { return type.getDescription(); }
}
