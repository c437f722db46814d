/*
 * Holds one stored message, with a numeric id, a MessageType, a title and a body, and converts it
 * to and from a CompoundTag.
 */
package com.example.examplemod.messages;

import net.minecraft.nbt.CompoundTag;

public class MessageEntry {
    public final int id;
    public final MessageType type;
    public final String title;
    public final String body;

    public MessageEntry(int id, MessageType type, String title, String body) {
        this.id    = id;
        this.type  = type;
        this.title = title;
        this.body  = body;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("id",    id);
        // The type is saved by its enum constant name, so renaming a MessageType constant stops
        // saved entries with the old name from loading.
        tag.m_128359_("type",  type.name());
        tag.m_128359_("title", title);
        tag.m_128359_("body",  body);
        return tag;
    }

    public static MessageEntry load(CompoundTag tag) {
        int          id    = tag.m_128451_("id");
        // valueOf throws IllegalArgumentException when the stored name matches no constant, and
        // that exception escapes MessageRegistry.load.
        MessageType  type  = MessageType.valueOf(tag.m_128461_("type"));
        String       title = tag.m_128461_("title");
        String       body  = tag.m_128461_("body");
        return new MessageEntry(id, type, title, body);
    }
}
