// Stand-in for Minecraft 1.20.1, made for this project: drawing, written out as a line of text per thing drawn, through the pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final Consumer<String> out;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Consumer<String> out) { this.out = out; }

    public PoseStack m_280168_() { return pose; }

    /** Marks the texture missing when assets/<namespace>/<path> is not on the class path. */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        String file = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        boolean missing = GuiGraphics.class.getClassLoader().getResource(file) == null;
        // A missing texture only adds the word "missing" to the line, and the u, v and
        // texture-size arguments are not written.
        out.accept("image " + texture + at(x, y) + size(width, height) + (missing ? " missing" : ""));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // The colour and the shadow flag are not written out, though Minecraft draws the text with
        // both.
        out.accept("text \"" + text + "\"" + at(x, y));
        return x + font.width(text);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.toString(), x, y, color, dropShadow);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) out.accept("item " + stack.m_41786_().getString() + at(x, y) + size(16, 16));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        out.accept("fill" + at(x1, y1) + " to " + pose.x(x2) + "," + pose.y(y2) + String.format(" color #%08X", color));
    }

    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        // Only the item's name is shown, whereas Minecraft's item tooltip lists all of the item's
        // tooltip lines.
        renderTooltip(font, stack.m_41786_(), mouseX, mouseY);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        out.accept("tooltip \"" + text.getString().replace("\n", " | ") + "\"" + at(mouseX, mouseY));
    }

    public void widget(String description, int x, int y, int width, int height, boolean hidden) {
        out.accept("widget " + description + at(x, y) + size(width, height) + (hidden ? " hidden" : ""));
    }

    private String at(int x, int y) { return " at " + pose.x(x) + "," + pose.y(y); }
    private String size(int width, int height) { return " size " + pose.width(width) + "x" + pose.height(height); }
}
