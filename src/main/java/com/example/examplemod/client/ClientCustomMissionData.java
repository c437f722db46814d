/*
 * Keeps the client's copy of the custom missions and shows a completion toast for each mission
 * that turns completed between two syncs. update checks the incoming list against the ids that
 * were completed in the previous sync, then replaces both that set and the list.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.CustomMissionSyncEntry;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Mantiene en el cliente la lista de misiones custom sincronizada desde el servidor. */
public final class ClientCustomMissionData {
    private static List<CustomMissionSyncEntry> missions = Collections.emptyList();
    private static Set<String> previouslyCompletedIds = new HashSet<>();
    private static boolean initialized = false;

    public static void update(List<CustomMissionSyncEntry> newMissions) {
        // The first sync only records state, so missions already completed when the client joins
        // raise no toast.
        if (initialized) {
            for (CustomMissionSyncEntry entry : newMissions) {
                boolean justCompleted = entry.completed && !previouslyCompletedIds.contains(entry.id);
                if (justCompleted) {
                    // Day 3 gives "Misión Día 3: " plus the description; day 0 or a negative day
                    // uses the description alone.
                    String label = entry.day > 0
                            ? "Misión Día " + entry.day + ": " + entry.description
                            : entry.description;
                    MissionCompleteToast.show(label);
                }
            }
        }
        initialized = true;

        Set<String> newCompletedIds = new HashSet<>();
        for (CustomMissionSyncEntry entry : newMissions) {
            if (entry.completed) newCompletedIds.add(entry.id);
        }
        previouslyCompletedIds = newCompletedIds;

        missions = newMissions;
    }

    public static List<CustomMissionSyncEntry> getMissions() { return missions; }

    private ClientCustomMissionData() {}
}
