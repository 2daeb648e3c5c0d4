package app.diag;

import android.os.SystemClock;
import app.util.AppEnv;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.text.StringsKt;

/**
 * Netzwerk-Diagnose für das Laden von Covern: Zähler, Start-Zeitstempel je Anfrage und
 * Protokollzeilen unter dem Tag {@code MELSAREN_COVER}. Ist die Diagnose ausgeschaltet, wird weder
 * gezählt noch protokolliert.
 */
public final class NetDiag {
    // Zähler der Statuszeile (siehe statsSummary)
    public static final AtomicInteger primaryCount = new AtomicInteger();
    public static final AtomicInteger secondaryCount = new AtomicInteger();
    public static final AtomicInteger tertiaryCount = new AtomicInteger();
    public static final AtomicInteger quaternaryCount = new AtomicInteger();
    public static final AtomicInteger quinaryCount = new AtomicInteger();
    public static final AtomicInteger wireCount = new AtomicInteger();
    // „gleichz“ der Statuszeile; jedes Drahtereignis verringert ihn
    public static final AtomicInteger acquiredCount = new AtomicInteger();

    // Start-Zeitstempel (elapsedRealtime) je Anfrage-Schlüssel
    public static final LruCache timestamps = new LruCache(256, 0.75F, false, 0);
    public static final LruCache timestampsByKey = new LruCache(256, 0.75F, false, 1);

    /**
     * Vergangene Zeit seit dem gespeicherten Start-Zeitstempel von {@code obj} als {@code +Nms};
     * ohne Eintrag {@code +?ms}.
     */
    public static String elapsedSince(Object obj) {
        Long startTime;
        LruCache lruCache = timestamps;
        // LinkedHashMap is not thread-safe, so every access must lock this same map.
        synchronized (lruCache) {
            Object key = obj;
            // A null object shares the entry stored under the string "null".
            if (obj == null) {
                key = "null";
            }
            startTime = (Long) lruCache.get(key.toString());
        }
        if (startTime == null) {
            return "+?ms";
        }
        long longValue = startTime;
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the duration.
        return "+" + (SystemClock.elapsedRealtime() - longValue) + "ms";
    }

    /**
     * Protokolliert ein Drahtereignis (Code, Bytes, Dauer) mit vergangener Zeit, Kurz-URL und
     * Zählerstand; verringert dabei {@link #acquiredCount} und erhöht {@link #wireCount}.
     */
    public static void logWireTransfer(Object obj, int code, long bytes, long durationMs) {
        // Returns before touching any counter, so nothing is counted on this path.
        if (!AppEnv.diagEnabled) {
            return;
        }
        // Counters change before statsSummary, so the logged line already includes this event.
        acquiredCount.decrementAndGet();
        wireCount.incrementAndGet();
        String since = elapsedSince(obj);
        String url = shortenUrl(obj);
        String stats = statsSummary();
        StringBuilder sb = new StringBuilder();
        sb.append("[DIAG-COVER] DRAHT ");
        sb.append(code);
        sb.append(" ");
        sb.append(bytes);
        sb.append("B dauer=");
        sb.append(durationMs);
        sb.append("ms ");
        sb.append(since).append(" ").append(url).append(" | ");
        String message = sb.append(stats).toString();
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_COVER", message);
        }
    }

    /**
     * Kurz-URL für die Protokollzeilen: Host und die letzten höchstens 40 Zeichen des letzten
     * Pfadteils, ohne Query.
     */
    public static String shortenUrl(Object obj) {
        String raw = (obj == null ? "null" : obj).toString();
        String url = StringsKt.substringBefore(raw, '?', raw);
        String afterScheme = StringsKt.substringAfter(url, "://", "");
        String host = StringsKt.substringBefore(afterScheme, '/', afterScheme);
        String fileName = StringsKt.substringAfterLast(url, '/', url);
        int length = host.length();
        String tail = StringsKt.takeLast(fileName, 40);
        return length != 0 ? host + "/\u2026/" + tail : tail;
    }

    /** Schreibt eine Diagnosezeile, bei gesetztem {@code obj} mit der vergangenen Zeit seit dessen Start. */
    public static void logDiag(Object obj, String str) {
        if (!AppEnv.diagEnabled) {
            return;
        }
        // With a null obj the elapsed-time part is left out.
        String message = "[DIAG-COVER]" + (obj != null ? " " + elapsedSince(obj) : "") + " " + str;
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_COVER", message);
        }
    }

    /** Aktueller Stand aller Zähler als eine Zeile. */
    public static String statsSummary() {
        // Counters are read one at a time, so with concurrent updates the line is not a single
        // consistent snapshot.
        return "gleichz=" + acquiredCount.get() + " S=" + primaryCount.get() + " OKnetz=" + secondaryCount.get() + " OKcache=" + tertiaryCount.get() + " F=" + quaternaryCount.get() + " ABBR=" + quinaryCount.get() + " DRAHT=" + wireCount.get();
    }

    // Members the j2 partition's callers use
    // The cover code reads the started-requests counter ("S=" of the status line) under this name.
    public static final AtomicInteger requestCount = primaryCount;
}
