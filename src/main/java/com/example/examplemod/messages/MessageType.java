/*
 * Lists the three categories a message can have; messages are saved and synced by these constant
 * names.
 */
package com.example.examplemod.messages;

public enum MessageType {
    NOTIFICACION,
    EVENTO,
    DIFICULTAD
}
