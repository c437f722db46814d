/*
 * Declares one key mapping, bound to M by default in its own category, and registers it when Forge
 * fires RegisterKeyMappingsEvent on the mod event bus.
 */
package com.example.examplemod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT means this subscriber is registered only on the client.
 */
@Mod.EventBusSubscriber(modid = "descubicstudio", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeybinds {
    public static final String CATEGORY = "key.categories.descubicstudio";

    public static final KeyMapping OPEN_MISSIONS = new KeyMapping(
        "key.descubicstudio.open_missions",
        InputConstants.Type.KEYSYM,
        org.lwjgl.glfw.GLFW.GLFW_KEY_M,
        CATEGORY
    );

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MISSIONS);
    }
}
