// Stand-in for Forge 47, made for this project: a player touches a stack on the ground, before the inventory takes it.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class EntityItemPickupEvent extends PlayerEvent {
    public EntityItemPickupEvent(Player player, ItemEntity item) { super(player); }
}
