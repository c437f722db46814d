// Stand-in for Minecraft 1.20.1, made for this project: a key the player can press, counting its clicks until they are consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.key = keyCode;
    }

    /** True once per press. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public int getKey() { return key; }
    public void click() { clickCount++; }
}
