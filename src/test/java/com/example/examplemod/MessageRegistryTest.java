/*
 * Saves a MessageRegistry with m_7176_ into a CompoundTag and reads it back with load. Checks that
 * each message keeps its id, type, title and body, and that the next id carries over.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.examplemod.messages.MessageEntry;
import com.example.examplemod.messages.MessageRegistry;
import com.example.examplemod.messages.MessageType;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

class MessageRegistryTest {

    @Test
    void savedMessagesLoadBackWithTheirIdsAndTheNextId() {
        MessageRegistry registry = new MessageRegistry();
        registry.add(MessageType.EVENTO, "Fiesta", "Mañana hay evento");
        registry.add(MessageType.DIFICULTAD, "Duro", "Sube la dificultad");
        // Removing #1 and then adding gives ids 2 and 3, so the loaded registry must hand out 4
        // next, neither 1 nor the freed gap.
        registry.remove(1);
        registry.add(MessageType.NOTIFICACION, "Hola", "Bienvenidos");

        MessageRegistry loaded = MessageRegistry.load(registry.m_7176_(new CompoundTag()));

        assertEquals(2, loaded.getAll().size());
        MessageEntry first = loaded.getAll().get(0);
        assertEquals(2, first.id);
        assertEquals(MessageType.DIFICULTAD, first.type);
        assertEquals("Duro", first.title);
        assertEquals("Sube la dificultad", first.body);
        assertEquals(3, loaded.getAll().get(1).id);
        assertEquals(4, loaded.add(MessageType.EVENTO, "Otra", "más").id);
    }
}
