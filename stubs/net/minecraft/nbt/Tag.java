// Stand-in for Minecraft 1.20.1, made for this project: an NBT value, in its binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_INT = 3;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();

    /** Writes the payload only; the type id and name belong to the container. */
    void write(DataOutput output) throws IOException;

    static Tag read(byte id, DataInput input) throws IOException {
        return switch (id) {
            case TAG_INT -> IntTag.valueOf(input.readInt());
            case TAG_STRING -> StringTag.m_129297_(input.readUTF());
            case TAG_LIST -> ListTag.read(input);
            case TAG_COMPOUND -> CompoundTag.read(input);
            default -> throw new IOException("Unsupported NBT tag type " + id);
        };
    }
}
