// Stand-in for Minecraft 1.20.1, made for this project: a named player with an inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final List<ItemEntity> dropped = new ArrayList<>();

    protected Player(String name, UUID uuid) {
        super(null);
        this.name = name;
        this.uuid = uuid;
    }

    public Inventory m_150109_() { return inventory; }

    /** Leaves the stack on the ground at the player's feet. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(stack);
        dropped.add(entity);
        return entity;
    }

    public List<ItemEntity> getDroppedItems() { return dropped; }

    public void m_5661_(Component message, boolean actionBar) {}

    @Override public Component m_7755_() { return Component.m_237113_(name); }
}
