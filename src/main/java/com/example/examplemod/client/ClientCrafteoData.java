package com.example.examplemod.client;

import com.example.examplemod.network.CrafteoSyncEntry;

import java.util.Collections;
import java.util.List;

/** Mantiene en el cliente la lista de crafteos sincronizada desde el servidor. */
public final class ClientCrafteoData {
    /**
     * Starts empty so screens can read it before the first sync arrives.
     */
    private static List<CrafteoSyncEntry> crafteos = Collections.emptyList();

    /**
     * Stores the given list as is; callers see later changes to it.
     */
    public static void update(List<CrafteoSyncEntry> newCrafteos) {
        crafteos = newCrafteos;
    }

    public static List<CrafteoSyncEntry> getCrafteos() { return crafteos; }

    private ClientCrafteoData() {}
}
