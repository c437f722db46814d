// Stand-in for Minecraft 1.20.1, made for this project: a one-line text box with a filter, a maximum length and a responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** Refused when the filter refuses it; cut to the maximum length; then the responder runs. */
    public void m_94144_(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public void m_94153_(Predicate<String> filter) { this.filter = filter; }
    public String m_94155_() { return value; }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) m_94144_(value.substring(0, maxLength));
    }

    /** Selects all and types the text a character at a time, as a player would. */
    public void type(String text) {
        m_94144_("");
        for (char c : text.toCharArray()) {
            if (value.length() < maxLength) m_94144_(value + c);
        }
    }

    @Override
    protected String describe() { return "box \"" + value + "\"" + (isFocused() ? " focused" : ""); }

    /** Its text is in the widget's line. */
    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}
}
