// Stand-in for Minecraft 1.20.1 (Blaze3D), made for this project: the kinds of input a key mapping reads.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
