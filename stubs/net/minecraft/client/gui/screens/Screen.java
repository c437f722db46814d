// Stand-in for Minecraft 1.20.1, made for this project: a GUI screen: its widgets, focus, rendering, clicks and closing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected Minecraft minecraft;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    /**
     * The title is not kept here, unlike Minecraft, which stores it in the screen.
     */
    protected Screen(Component title) {}

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        setFocused(null);
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_264313_(AbstractWidget widget) { setFocused(widget); }

    public AbstractWidget getFocused() { return focused; }

    private void setFocused(AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }

    /** The widgets, then the tooltip of the first hovered one that has a tooltip. */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        for (AbstractWidget widget : widgets) {
            if (widget.f_93624_ && widget.m_274382_() && widget.getTooltip() != null) {
                guiGraphics.renderTooltip(f_96547_, widget.getTooltip().getMessage(), mouseX, mouseY);
                break;
            }
        }
    }

    /** The widget under the mouse takes the click and the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                setFocused(widget);
                return true;
            }
        }
        return false;
    }

    /**
     * Always false here, and the widgets never see the scroll; Minecraft passes it to the child
     * under the mouse.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    public void m_7379_() { minecraft.m_91152_(null); }

    public boolean m_7043_() { return true; }

    /** The dark backdrop behind a screen. */
    public void m_280273_(GuiGraphics guiGraphics) { guiGraphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
}
