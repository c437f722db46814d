package com.example.examplemod.client;

import com.example.examplemod.client.gui.RewardPickerScreen;

/** Punto de entrada client-only para abrir el selector de recompensa. */
public final class RewardPickerOpener {
    /**
     * Only this class refers to the screen, so it is loaded only when open is called.
     */
    public static void open(String missionId) {
        RewardPickerScreen.open(missionId);
    }

    private RewardPickerOpener() {}
}
