// Stand-in for Minecraft 1.20.1's CompoundTag (not the game's code): an NBT map from names to tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void m_128405_(String key, int value) { // putInt
        tags.put(key, new IntTag(value));
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        tags.put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    public void putString(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    public String getString(String key) { // "" when absent or not a string
        return tags.get(key) instanceof StringTag t ? t.value() : "";
    }

    public int m_128451_(String key) { // getInt, 0 when absent or not a number
        return number(key).intValue();
    }

    public boolean m_128471_(String key) { // getBoolean
        return number(key).byteValue() != 0;
    }

    private Number number(String key) {
        Tag t = tags.get(key);
        return t instanceof IntTag i ? i.value() : t instanceof ByteTag b ? b.value() : 0;
    }

    public boolean m_128441_(String key) { // contains
        return tags.containsKey(key);
    }

    public boolean m_128425_(String key, int type) { // contains(key, type); 99 = any number
        Tag t = tags.get(key);
        if (t == null) return false;
        int id = t.m_7060_();
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    public CompoundTag getCompound(String key) { // a new empty tag when absent
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) { // getList; empty when absent or of another element type
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == elementType)) return l;
        return new ListTag();
    }

    @Override
    public byte m_7060_() { // getId
        return 10;
    }

    @Override
    public CompoundTag m_6426_() { // deep copy
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && tags.equals(c.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
