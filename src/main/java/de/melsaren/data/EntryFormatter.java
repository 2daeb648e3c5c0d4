/*
 * Shared function object that formats a name paired with a float array into one text line.
 */
package de.melsaren.data;

import app.util.LogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.collections.ArraysKt;

public final class EntryFormatter extends Lambda implements Function1 {
    public static final EntryFormatter INSTANCE = new EntryFormatter();

    // Turns a (name, float[]) pair into one tab-separated entry.
    @Override
    public final Object invoke(Object value) {
        Pair entry = (Pair)value;
        Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
        String name = (String)entry.getFirst();
        float[] values = (float[])entry.getSecond();
        // joinToString uses "," with no prefix or suffix and limit -1, so every value is printed
        // and "..." never appears; ("gain", [1.0, 2.5]) gives gain, a tab, then 1.0,2.5.
        return LogBuilder.concat3(name, "\t", ArraysKt.joinToString(values, ",", "", "", -1, "...", null));
    }

    public EntryFormatter() {
        super(1);
    }
}
