// Stand-in for Minecraft 1.20.1 (not the game): only what Casual Swing calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128356_(String key, long value) { tags.put(key, value); }
    public void m_128388_(String key, long[] value) { tags.put(key, value.clone()); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** Missing or other-typed keys read as 0 and as an empty array, as in the game. */
    public long m_128454_(String key) { return tags.get(key) instanceof Long l ? l : 0L; }
    public long[] m_128467_(String key) { return tags.get(key) instanceof long[] a ? a.clone() : new long[0]; }
}
