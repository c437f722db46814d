/*
 * Keeps the client's copy of the diamond-armor mission and shows a toast when the mission goes
 * from incomplete to complete; the first update only records state.
 */
package com.example.examplemod.client;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Mantiene en el cliente el estado de la misión armadura de diamante sincronizado desde el servidor. */
public final class ClientMissionData {
    private static Set<String> craftedPieces = Collections.emptySet();
    private static boolean completed = false;
    private static boolean initialized = false;

    public static void update(Set<String> pieces, boolean isCompleted) {
        craftedPieces = new HashSet<>(pieces);
        // This must be computed before completed is overwritten, because it compares the new flag
        // with the previous one.
        boolean justCompleted = initialized && isCompleted && !completed;
        completed = isCompleted;
        initialized = true;
        if (justCompleted) {
            MissionCompleteToast.show("Crafteaste la armadura de diamante completa.");
        }
    }

    public static Set<String> getCraftedPieces() { return craftedPieces; }
    public static boolean isCompleted() { return completed; }

    private ClientMissionData() {}
}
