package com.example.examplemod;

import com.example.examplemod.network.ModNetworking;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's entry point: Forge constructs it at start, and it registers the packets.
 */
@Mod("descubicstudio")
public class ExampleMod {
    public ExampleMod() {
        ModNetworking.register();
    }
}
