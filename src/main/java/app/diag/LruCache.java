/*
 * Bounded map whose overrides answer every lookup or removal with a non-String key with the miss
 * result (false, null or the given default) before LinkedHashMap is reached. Value-based queries
 * first check the value's class for the active binding. Eviction runs through removeEldestEntry,
 * which LinkedHashMap consults after each insertion.
 */
package app.diag;

import app.tasks.LibraryState;
import app.tasks.SeriesFavorites;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@link LinkedHashMap} mit String-Schlüsseln, die ihren ältesten Eintrag verwirft, sobald sie zu groß
 * wird. {@link #binding} wählt Werttyp und Obergrenze: 0 und 1 halten {@link Long}-Werte (400 Einträge),
 * 2 {@link SeriesFavorites}, sonst {@link LibraryState} (je 12 Einträge).
 */
public final class LruCache extends LinkedHashMap {
    // Variante: bestimmt Werttyp und Obergrenze
    public final int binding;

    /**
     * With accessOrder false, the eldest entry is the one inserted first. With true, it would be
     * the least recently accessed one.
     */
    public LruCache(int initialCapacity, float loadFactor, boolean accessOrder, int binding) {
        super(initialCapacity, loadFactor, accessOrder);
        this.binding = binding;
    }

    @Override
    public boolean containsKey(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.containsKey((String) obj);
    }

    @Override
    public boolean containsValue(Object obj) {
        boolean result;
        // Bindings 0 and 1 share the Long check. A value of another class returns false without
        // scanning the map.
        switch (binding) {
            case 0:
                result = obj instanceof Long;
                break;
            case 1:
                result = obj instanceof Long;
                break;
            case 2:
                result = obj instanceof SeriesFavorites;
                break;
            default:
                result = obj instanceof LibraryState;
                break;
        }
        if (!result) {
            return false;
        }
        return super.containsValue(obj);
    }

    @Override
    public Object get(Object obj) {
        return !(obj instanceof String) ? null : super.get((String) obj);
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        return !(key instanceof String) ? defaultValue : super.getOrDefault((String) key, defaultValue);
    }

    @Override
    public Object remove(Object obj) {
        return !(obj instanceof String) ? null : super.remove((String) obj);
    }

    @Override
    public boolean remove(Object key, Object value) {
        boolean result;
        switch (binding) {
            case 0:
                result = value instanceof Long;
                break;
            case 1:
                result = value instanceof Long;
                break;
            case 2:
                result = value instanceof SeriesFavorites;
                break;
            default:
                result = value instanceof LibraryState;
                break;
        }
        // Both the key type and the value type must match before the two-argument remove reaches
        // the map.
        return (key instanceof String) && result && super.remove((String) key, value);
    }

    @Override
    public boolean removeEldestEntry(Map.Entry entry) {
        boolean evict = true;
        // Returning true makes LinkedHashMap drop its eldest entry once the size passes the limit.
        // With binding 0, the 401st insertion evicts one entry and leaves 400; with binding 2, the
        // 13th insertion leaves 12. Only one entry goes per insertion.
        if (binding == 0 || binding == 1) {
            if (super.size() <= 400) {
                evict = false;
            }
            return evict;
        }
        if (super.size() <= 12) {
            evict = false;
        }
        return evict;
    }
}
