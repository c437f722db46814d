// Stand-in for Forge 47, made for this project: a registry kept in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    @Override
    public void register(String key, V value) {
        // Unlike Forge, this stub adds no active mod namespace to a key written without one.
        ResourceLocation id = new ResourceLocation(key);
        values.put(id, value);
        keys.put(value, id);
    }

    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public V getValue(ResourceLocation key) { return values.get(key); }
    @Override public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
    @Override public Collection<V> getValues() { return values.values(); }
}
