package de.melsaren.data.repo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class PlaceholderUtils {

    private PlaceholderUtils() { }

    public PlaceholderUtils(DefaultConstructorMarker marker) {
        this();
    }

    // true für null, leere oder mit "####" beginnende/endende Werte sowie für Werte,
    // deren Zeichen alle '#' sind oder die Zeichenprüfung bestehen.
    public static boolean isPlaceholder(String str) {
        String trimmed;
        if (str != null && (trimmed = StringsKt.trim(str).toString()) != null) {
            // An empty result of D0 is treated like null, so the method returns true.
            if (trimmed.length() == 0) {
                trimmed = null;
            }
            if (trimmed != null && (!StringsKt.startsWith(trimmed, "####", false) && !StringsKt.endsWith(trimmed, "####", false))) {
                for (int i = 0; i < trimmed.length(); i++) {
                    char c = trimmed.charAt(i);
                    // A single character that is neither '#' nor accepted by a.a_2.P makes the
                    // value count as real.
                    if (c != '#' && !CharsKt.isWhitespace(c)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    /** A time of the provider's EPG listings (start_timestamp, stop_timestamp): epoch seconds as text; null when it is no number. */
    public static Long parseTime(String value) {
        return StringsKt.toLongOrNull(StringsKt.trim(value).toString());
    }
}
