/*
 * Keeps an ordered list of messages whose ids come from a counter, persisted as saved data under
 * DATA_NAME. add takes the next id and appends the entry, and remove deletes by id. m_7176_ writes
 * both the list and the counter, so assigned ids keep increasing across saves.
 */
package com.example.examplemod.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MessageRegistry extends SavedData {

    private static final String DATA_NAME = "descubicstudio_message_registry";

    private final List<MessageEntry> messages = new ArrayList<>();
    /**
     * Holds the next id to assign. It starts at 1 and only grows, so removing a message does not
     * free its id while the counter is saved.
     */
    private int nextId = 1;

    public static MessageRegistry get(ServerLevel level) {
        DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
        return storage.m_164861_(
                MessageRegistry::load,
                MessageRegistry::new,
                DATA_NAME
        );
    }

    public MessageEntry add(MessageType type, String title, String body) {
        MessageEntry entry = new MessageEntry(nextId++, type, title, body);
        messages.add(entry);
        m_77762_();
        return entry;
    }

    public boolean remove(int id) {
        // removeIf drops every entry with that id, and m_77762_ runs only if something was
        // removed.
        boolean removed = messages.removeIf(m -> m.id == id);
        if (removed) m_77762_();
        return removed;
    }

    public List<MessageEntry> getAll() {
        // Returns the live list, not a copy, so changes made through it bypass m_77762_.
        return messages;
    }

    public List<MessageEntry> getByType(MessageType type) {
        // Builds a new list that keeps the registry's insertion order.
        return messages.stream()
                .filter(m -> m.type == type)
                .collect(Collectors.toList());
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (MessageEntry entry : messages) list.add(entry.save());
        tag.m_128365_("messages", list);
        tag.m_128405_("nextId", nextId);
        return tag;
    }

    public static MessageRegistry load(CompoundTag tag) {
        MessageRegistry registry = new MessageRegistry();
        // 10 = tipo de tag NBT compound
        ListTag list = tag.m_128437_("messages", 10);
        for (int i = 0; i < list.size(); i++) {
            registry.messages.add(MessageEntry.load(list.m_128728_(i)));
        }
        // Without a stored nextId, the counter falls back to the list size plus one; for example,
        // three loaded messages give a next id of 4.
        registry.nextId = tag.m_128441_("nextId")
                ? tag.m_128451_("nextId")
                : registry.messages.size() + 1;
        return registry;
    }
}
