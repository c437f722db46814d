/*
 * Immutable holder for one custom crafting result as sent to clients: the result item id, the
 * result count and the grid's item ids, which SyncCrafteosPacket writes and reads.
 */
package com.example.examplemod.network;

import java.util.List;

public class CrafteoSyncEntry {
    public final String resultItemId;
    public final int resultCount;
    public final List<String> gridItemIds;

    public CrafteoSyncEntry(String resultItemId, int resultCount, List<String> gridItemIds) {
        this.resultItemId = resultItemId;
        this.resultCount = resultCount;
        this.gridItemIds = gridItemIds;
    }
}
