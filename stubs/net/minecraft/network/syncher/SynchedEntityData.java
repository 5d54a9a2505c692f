// Stand-in for Minecraft 1.20.1 (not the game): an entity's synced values, copied to a client entity
// by getNonDefaultValues and assignValues as the game's spawn packet does.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SynchedEntityData {
    private static int nextId = 0;
    private final Map<Integer, Object> defaults = new LinkedHashMap<>();
    private final Map<Integer, Object> values = new LinkedHashMap<>();

    /**
     * Ignores owner: one counter is shared by all classes, where the game counts ids per class
     * hierarchy.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (defaults.putIfAbsent(key.id(), value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        values.put(key.id(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Unknown data item " + key.id());
        return (T) values.get(key.id());
    }

    /**
     * Never notifies the entity of the change, unlike the game.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key.id(), value);
    }

    public List<DataValue> getNonDefaultValues() {
        List<DataValue> changed = new ArrayList<>();
        values.forEach((id, value) -> {
            if (!Objects.equals(value, defaults.get(id))) changed.add(new DataValue(id, value));
        });
        return changed;
    }

    public void assignValues(List<DataValue> received) {
        for (DataValue value : received) values.put(value.id(), value.value());
    }

    public record DataValue(int id, Object value) {
    }
}
