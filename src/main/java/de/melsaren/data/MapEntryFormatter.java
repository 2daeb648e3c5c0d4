package de.melsaren.data;

import java.util.Map;

public final class MapEntryFormatter extends y2.i_2 implements x2.l_2 {
    public static final MapEntryFormatter INSTANCE = new MapEntryFormatter();

    @Override
    public final Object b(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        y2.h_2.e(entry, "e");
        // Joins key and value with a colon and no escaping, e.g. key "a", value 1 gives "a:1".
        return entry.getKey() + ":" + entry.getValue();
    }

    public MapEntryFormatter() {
        super(1);
    }
}
