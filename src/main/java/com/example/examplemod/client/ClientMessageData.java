package com.example.examplemod.client;

import com.example.examplemod.network.MessageSyncEntry;

import java.util.Collections;
import java.util.List;

/** Mantiene en el cliente la lista de mensajes sincronizada desde el servidor. */
public final class ClientMessageData {
    /**
     * Starts empty so readers never see null before the first sync.
     */
    private static List<MessageSyncEntry> messages = Collections.emptyList();

    /**
     * Stores the given list as is, without copying it.
     */
    public static void update(List<MessageSyncEntry> newMessages) {
        messages = newMessages;
    }

    public static List<MessageSyncEntry> getMessages() { return messages; }

    private ClientMessageData() {}
}
