// Stand-in for Forge 47, made for this project: a registry of one kind of content, by id.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(String key, V value);

    /** Null when the value is not registered. */
    ResourceLocation getKey(V value);

    /** Null for an unknown id. */
    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    Collection<V> getValues();
}
