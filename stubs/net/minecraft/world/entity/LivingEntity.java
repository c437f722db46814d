// Stand-in for Minecraft 1.20.1, made for this project: a mob or a player.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType type) { super(type); }
}
