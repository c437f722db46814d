// Stand-in for Minecraft 1.20.1, made for this project: a kind of mob.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public class EntityType {
    private final Component description;

    public EntityType(String name) { this.description = Component.m_237113_(name); }

    public Component getDescription() { return description; }
}
