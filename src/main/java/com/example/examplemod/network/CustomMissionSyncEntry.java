/*
 * Immutable snapshot of one custom mission as sent to clients; SyncCustomMissionsPacket writes and
 * reads its fields one by one, so the field set here and that packet's layout change together.
 */
package com.example.examplemod.network;

import java.util.List;

public class CustomMissionSyncEntry {
    public final String id;
    public final String type;
    public final List<String> targets;
    public final int amount;
    public final String description;
    public final int progress;
    public final boolean completed;
    public final int day;
    /**
     * This list is sent with its own length, so it does not have to be as long as targets.
     */
    public final List<Boolean> targetCompleted;
    /** Item que da la misión al completarse ('' si no tiene recompensa). */
    public final String rewardItemId;
    /** Cantidad de la recompensa. */
    public final int rewardAmount;
    public CustomMissionSyncEntry(String id, String type, List<String> targets, int amount, String description, int progress, boolean completed, int day, List<Boolean> targetCompleted, String rewardItemId, int rewardAmount) {
        this.id = id;
        this.type = type;
        this.targets = targets;
        this.amount = amount;
        this.description = description;
        this.progress = progress;
        this.completed = completed;
        this.day = day;
        this.targetCompleted = targetCompleted;
        // A null reward id becomes the empty string, so SyncCustomMissionsPacket.encode always has
        // a string to write for it.
        this.rewardItemId = rewardItemId == null ? "" : rewardItemId;
        this.rewardAmount = rewardAmount;
    }
}
