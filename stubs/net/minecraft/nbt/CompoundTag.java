// Stand-in for Minecraft 1.20.1, made for this project: an NBT compound of named tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128405_(String key, int value) { tags.put(key, IntTag.valueOf(value)); }

    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** Empty when missing, or when it holds elements of another type. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType)) return list;
        return new ListTag();
    }

    /**
     * Only an IntTag gives its value here; Minecraft's getInt reads any numeric tag.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof IntTag i ? i.getAsInt() : 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public byte getId() { return TAG_COMPOUND; }

    @Override
    public void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            output.writeByte(entry.getValue().getId());
            output.writeUTF(entry.getKey());
            entry.getValue().write(output);
        }
        output.writeByte(0);
    }

    /**
     * No size or nesting limit is applied here, unlike Minecraft, which counts both while reading.
     */
    static CompoundTag read(DataInput input) throws IOException {
        CompoundTag result = new CompoundTag();
        byte type;
        while ((type = input.readByte()) != 0) {
            String key = input.readUTF();
            result.tags.put(key, Tag.read(type, input));
        }
        return result;
    }
}
