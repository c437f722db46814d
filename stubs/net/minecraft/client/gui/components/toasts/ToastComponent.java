// Stand-in for Minecraft 1.20.1, made for this project: shows toasts: here, one line with what the first frame draws.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import stubhost.ConsoleHost;

public class ToastComponent {
    public void m_94922_(Toast toast) {
        List<String> draws = new ArrayList<>();
        toast.m_7172_(new GuiGraphics(draws::add), this, 0L);
        ConsoleHost.print("[toast]", toast.getClass().getSimpleName() + ": " + String.join("; ", draws));
    }
}
