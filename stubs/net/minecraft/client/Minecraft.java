// Stand-in for Minecraft 1.20.1, made for this project: the client: its player, the open screen, the font and the toasts.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import stubhost.ConsoleHost;

public class Minecraft {
    /** The GUI size of a 1280x720 window at GUI scale 3. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public Screen screen;
    private final ToastComponent toasts = new ToastComponent();
    private final MinecraftServer singleplayerServer;

    public Minecraft(MinecraftServer singleplayerServer) {
        this.singleplayerServer = singleplayerServer;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    /** Opens the screen (null closes it), running its init at the GUI size. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        ConsoleHost.print("[screen]", screen == null ? "none" : screen.getClass().getSimpleName());
    }

    public ToastComponent m_91300_() { return toasts; }

    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }
}
