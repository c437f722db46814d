// Stand-in for Minecraft 1.20.1, made for this project: text measure and word wrap, every glyph 6 pixels wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int GLYPH_WIDTH = 6;

    public final int f_92710_ = 9;

    /** § and the code after it take no room. */
    public int width(String text) { return text.replaceAll("\u00a7.", "").length() * GLYPH_WIDTH; }

    /** Wraps the text at spaces so that no line is wider than maxWidth, save a word that alone is. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && width(longer) > maxWidth) {
                    lines.add(new FormattedCharSequence(line));
                    line = word;
                } else {
                    line = longer;
                }
            }
            lines.add(new FormattedCharSequence(line));
        }
        return lines;
    }
}
