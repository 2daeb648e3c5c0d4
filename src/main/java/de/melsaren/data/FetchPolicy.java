/*
 * Decides whether a background fetch runs now, based on the network kind, whether a fetch is due,
 * where the schedule horizon ends, and when the last fetch and the last WLAN contact happened. A
 * caller classifies the connection with getNetworkType and passes it, with its timestamps, to
 * decide. decide returns a LoadDecision or WaitDecision carrying a reason string. Both methods are
 * static and keep no state.
 */
package de.melsaren.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import kotlin.jvm.internal.Intrinsics;

public final class FetchPolicy {
    public static final FetchPolicy INSTANCE = new FetchPolicy();
    /**
     * 12 hours. A horizon at least this far past nowMs counts as not urgent.
     */
    public static final long LEERLAUF_SCHWELLE_MS = 43200000;
    /**
     * 24 hours: the minimum gap between mobile fetches while the horizon is still far away.
     */
    public static final long MOBIL_MINDESTABSTAND_MS = 86400000;
    public static final long HORIZONT_EGAL = Long.MAX_VALUE;
    public static final long OHNE_WLAN_NOTFALLFRIST_MS = 86400000;

    public static FetchDecision decide(NetworkType netz, boolean due, long nowMs, long horizonEndMs, long lastFetchMs, long lastWlanMs) {
        Intrinsics.checkNotNullParameter(netz, "netz");
        if (netz == NetworkType.OFFLINE) {
            return new WaitDecision("offline");
        }
        // Schedule still reaches beyond the idle threshold, or nothing is due yet
        if ((horizonEndMs > 0 && horizonEndMs - nowMs >= LEERLAUF_SCHWELLE_MS) || !due) {
            // Worked example: a fetch is due on mobile and the horizon is 30 h away. If the last
            // fetch was 25 h ago and the last WLAN contact 2 h ago, the result is Wait for WLAN.
            // If the last WLAN contact was 26 h ago, or never happened (≤ 0), the result is Load.
            return !due ? new WaitDecision("noch nicht faellig") : netz == NetworkType.WLAN_ODER_KABEL ? new LoadDecision("WLAN/Kabel") : nowMs - lastFetchMs < MOBIL_MINDESTABSTAND_MS ? new WaitDecision("mobil, Tagesbudget bereits verbraucht") : (lastWlanMs <= 0 || nowMs - lastWlanMs >= OHNE_WLAN_NOTFALLFRIST_MS) ? new LoadDecision("mobil, seit 24 h kein WLAN") : new WaitDecision("mobil, warte auf WLAN");
        }
        // Reached only when a fetch is due and the horizon is unset (≤ 0) or ends less than 12 h
        // after nowMs. It loads on any connection and skips the mobile budget.
        return new LoadDecision(netz == NetworkType.MOBILFUNK ? "Fahrplan laeuft leer — Notfall-Abruf ueber Mobilfunk" : "Fahrplan laeuft leer");
    }

    public static NetworkType getNetworkType(Context ctx) {
        NetworkCapabilities networkCapabilities;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Object systemService = ctx.getSystemService("connectivity");
        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null && (networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) != null) {
                // Transport 1 or 3 wins over 0 when both are present. A network with none of 0, 1
                // or 3 still falls through to WLAN_ODER_KABEL. A missing service, active network
                // or capabilities object gives OFFLINE.
                if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3)) {
                    return NetworkType.WLAN_ODER_KABEL;
                }
                return networkCapabilities.hasTransport(0) ? NetworkType.MOBILFUNK : NetworkType.WLAN_ODER_KABEL;
            }
            return NetworkType.OFFLINE;
        }
        return NetworkType.OFFLINE;
    }

    private FetchPolicy() {
    }
}
