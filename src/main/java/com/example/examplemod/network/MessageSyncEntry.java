/*
 * Holds one message as it is sent to clients: its numeric id, its type name as a plain string such
 * as "EVENTO", its title and its body.
 */
package com.example.examplemod.network;

public class MessageSyncEntry {
    public final int id;
    public final String type;
    public final String title;
    public final String body;

    public MessageSyncEntry(int id, String type, String title, String body) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.body = body;
    }
}
