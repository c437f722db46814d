// Stand-in for Minecraft 1.20.1, made for this project: one line of text, as Font.split gives it.
package net.minecraft.util;

public class FormattedCharSequence {
    private final String text;

    public FormattedCharSequence(String text) { this.text = text; }

    @Override public String toString() { return text; }
}
