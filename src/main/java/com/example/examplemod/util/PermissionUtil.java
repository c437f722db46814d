package com.example.examplemod.util;

import net.minecraft.world.entity.player.Player;

/**
 * Permission checks for the mod, backed by Minecraft's operator level (op level 2).
 */
public final class PermissionUtil {

    /**
     * The class Javadoc also states level 2; update both together.
     */
    private static final int REQUIRED_OP_LEVEL = 2;

    /**
     * Static-only helper; no instances.
     */
    private PermissionUtil() {}

    /**
     * True if the player has at least the required operator permission level.
     */
    public static boolean isOp(Player player) {
        return player.m_20310_(REQUIRED_OP_LEVEL);
    }
}
