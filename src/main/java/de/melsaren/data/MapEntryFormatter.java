/*
 * A one-argument function that renders a Map.Entry as key, a colon, then value. Null keys or
 * values print as "null", and a null entry fails the parameter check. The stateless INSTANCE can
 * be shared.
 */
package de.melsaren.data;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapEntryFormatter extends Lambda implements Function1 {
    public static final MapEntryFormatter INSTANCE = new MapEntryFormatter();

    @Override
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "e");
        return entry.getKey() + ":" + entry.getValue();
    }

    public MapEntryFormatter() {
        super(1);
    }
}
