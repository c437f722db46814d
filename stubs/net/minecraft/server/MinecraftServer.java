// Stand-in for Minecraft 1.20.1, made for this project: the integrated server, with one overworld.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(Path worldFolder) {
        this.overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
    }

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }

    /** Writes the world data that changed; returns how many files were written. */
    public int saveAll() throws IOException { return overworld.m_8895_().save(); }
}
