// Tient lieu de l'API Paper ici.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public PersistentDataContainer() {}
    public PersistentDataContainer(PersistentDataContainer from) { values.putAll(from.values); }

    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { values.put(key, value); }
    /**
     * A value of another type gives null, while Bukkit throws IllegalArgumentException instead.
     */
    public <T> T get(NamespacedKey key, PersistentDataType<T> type) {
        Object value = values.get(key);
        return type.type().isInstance(value) ? type.type().cast(value) : null;
    }
    public boolean has(NamespacedKey key, PersistentDataType<?> type) { return get(key, type) != null; }
}
