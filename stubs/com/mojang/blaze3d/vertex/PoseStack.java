// Stand-in for Minecraft 1.20.1 (Blaze3D), made for this project: the stack of 2D translations and scales that drawing goes through.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();
    /** x offset, y offset, x scale, y scale. */
    private float[] pose = { 0, 0, 1, 1 };

    public void m_85836_() { stack.push(pose.clone()); }
    public void m_85849_() { pose = stack.pop(); }

    public void m_252880_(float x, float y, float z) {
        pose[0] += pose[2] * x;
        pose[1] += pose[3] * y;
    }

    public void m_85841_(float x, float y, float z) {
        pose[2] *= x;
        pose[3] *= y;
    }

    /** A point or size on the screen, as drawn through the pose. */
    public int x(float x) { return Math.round(pose[0] + pose[2] * x); }
    public int y(float y) { return Math.round(pose[1] + pose[3] * y); }
    public int width(float width) { return Math.round(pose[2] * width); }
    public int height(float height) { return Math.round(pose[3] * height); }
}
