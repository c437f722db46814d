// Stand-in for Minecraft 1.20.1, made for this project: an NBT list, all of one element type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    /**
     * Only reading and adding work here: set and remove throw UnsupportedOperationException from
     * AbstractList, while Minecraft's ListTag supports both.
     */
    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }

    @Override
    public void add(int index, Tag tag) {
        if (list.isEmpty()) type = tag.getId();
        else if (tag.getId() != type) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        list.add(index, tag);
    }

    public byte getElementType() { return type; }

    public CompoundTag m_128728_(int index) { return list.get(index) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String m_128778_(int index) { return list.get(index) instanceof StringTag s ? s.getAsString() : ""; }

    @Override public byte getId() { return TAG_LIST; }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeByte(list.isEmpty() ? 0 : type);
        output.writeInt(list.size());
        for (Tag tag : list) tag.write(output);
    }

    static ListTag read(DataInput input) throws IOException {
        byte type = input.readByte();
        int size = input.readInt();
        ListTag result = new ListTag();
        for (int i = 0; i < size; i++) result.add(Tag.read(type, input));
        return result;
    }
}
