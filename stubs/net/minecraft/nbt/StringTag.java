// Stand-in for Minecraft 1.20.1, made for this project: an NBT string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
    private final String value;

    /**
     * Null is accepted here, unlike Minecraft, whose StringTag rejects a null string when the tag
     * is made; here it fails only later, when write passes it to writeUTF.
     */
    private StringTag(String value) { this.value = value; }

    public static StringTag m_129297_(String value) { return new StringTag(value); }

    public String getAsString() { return value; }

    @Override public byte getId() { return TAG_STRING; }
    @Override public void write(DataOutput output) throws IOException { output.writeUTF(value); }
}
