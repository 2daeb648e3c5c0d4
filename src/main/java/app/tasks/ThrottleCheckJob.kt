/*
 * Handles suspected throttling during long buffering: it logs, measures the line speed, then
 * either asks the VPN self-heal to act or logs that the line is too slow. Successful scheduling is
 * recorded in a cache, and the running flag is always cleared at the end.
 */
package app.tasks

import androidx.lifecycle.lifecycleScope
import app.diag.ChronicleLog
import app.diag.StreamMarker
import app.vpn.selfheal.VpnSelfHeal
import de.melsaren.ui.PlayerActivity

class ThrottleCheckJob(private val activity: PlayerActivity, private val startTime: Long) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form PlayerEventListener launches with a trailing continuation, which is not used. */
    constructor(activity: PlayerActivity, startTime: Long, completion: kotlin.coroutines.Continuation<*>?) : this(activity, startTime)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        try {
            ChronicleLog.instance.logGuarded(
                "VPN",
                "Tröpfel-Drossel-Verdacht (Dauer-Buffering) — messe Leitung",
            )
            val kbps = StreamMarker.measureLinkSpeed()
            // Below 4000 kbit/s the line itself is too slow for a heal to help.
            if (kbps >= 4000) {
                val owner = activity.lifecycleScope
                val actionCallback = VpnSelfHeal.scheduleHeal(
                    activity,
                    owner,
                    { ActionCallback(activity, 13).invoke() },
                )
                // The current time is stored under startTime only when scheduleHeal returns true;
                // on false nothing is recorded.
                if (actionCallback) {
                    val cache = activity.channelCache2
                    val key = startTime
                    val now = System.currentTimeMillis()
                    cache.put(key, now)
                }
            } else {
                // For example, a measured 3999 kbit/s lands here, while exactly 4000 takes the
                // heal path.
                ChronicleLog.instance.logGuarded(
                    "VPN",
                    "Leitung nur " + kbps + " kbit/s — keine Drossel-Heilung (Internet selbst zu langsam)",
                )
            }
        } finally {
            // This is in finally, so the flag clears even if measuring or scheduling throws or the
            // coroutine is cancelled.
            activity.throttleCheckRunning = false
        }
    }
}
