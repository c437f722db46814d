/*
 * Listens on the Forge bus on the client only and, on every client tick, checks
 * ModKeybinds.OPEN_MISSIONS with m_90859_; when that returns true it hands a new RadialMenuScreen
 * to the client through m_91152_.
 */
package com.example.examplemod.client;

import com.example.examplemod.client.gui.RadialMenuScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Opens the radial menu when the M key of ModKeybinds is pressed.
 */
@Mod.EventBusSubscriber(modid = "descubicstudio", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (ModKeybinds.OPEN_MISSIONS.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new RadialMenuScreen());
        }
    }
}
