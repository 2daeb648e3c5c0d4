package de.melsaren.data.repo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceholderUtils {

    private PlaceholderUtils() { }

    public PlaceholderUtils(DefaultConstructorMarker marker) {
        this();
    }

    // true für null, leere oder mit "####" beginnende/endende Werte sowie für Werte,
    // deren Zeichen alle '#' sind oder die Zeichenprüfung bestehen.
    public static boolean isPlaceholder(String str) {
        String trimmed;
        if (str != null && (trimmed = F2.j.D0(str).toString()) != null) {
            // An empty result of D0 is treated like null, so the method returns true.
            if (trimmed.length() == 0) {
                trimmed = null;
            }
            if (trimmed != null && (!F2.r_2.a0(trimmed, "####", false) && !F2.r_2.U(trimmed, "####", false))) {
                for (int i = 0; i < trimmed.length(); i++) {
                    char c = trimmed.charAt(i);
                    // A single character that is neither '#' nor accepted by a.a_2.P makes the
                    // value count as real.
                    if (c != '#' && !a.a_2.P(c)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }
}
