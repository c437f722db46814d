// Stand-in for Minecraft 1.20.1, made for this project: a piece of text shown to a player.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    private Component(String text) { this.text = text; }

    public static Component m_237113_(String text) { return new Component(text); }
    public static Component m_237119_() { return new Component(""); }

    /** The text, with its § formatting codes. */
    public String getString() { return text; }

    @Override public String toString() { return text; }
}
