/*
 * Polls the timeshift buffer every 500 ms while buffering, reporting percent and remaining time,
 * then finishes buffering and restarts the progress ticker.
 */
package app.tasks

import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.delay

suspend fun updatePlaybackProgress(activity: PlayerActivity, totalDuration: Long) {
    val a: PlayerActivity = activity
    val total: Long = totalDuration

    // Pufferfortschritt anzeigen
    while (a.bufferingState > 0) {
        val manager = a.timeshiftRecorder
        val buffered: Long = manager?.getBufferedDuration() ?: 0L

        // For 30000 buffered of 120000 total this reports 25 percent and 90000 remaining.
        val coerced: Int = ((buffered.toDouble() / total) * 100).toInt().coerceIn(0, 100)
        a.updateBufferProgress(coerced, (total - buffered).coerceAtLeast(0L))
        if (buffered >= total) break
        delay(500L)
    }
    // Exiting with state 0 means buffering was cancelled, so nothing resumes.
    if (a.bufferingState == 0) return
    a.isBuffering = false
    a.hideBufferOverlay()
    a.bufferedDuration = total
    a.onBufferReady()
    if (a.autoResume) a.resumePlayback()
    a.waitingForBuffer = false
    a.mainHandler.removeCallbacks(a.progressTicker)
    a.mainHandler.postDelayed(a.progressTicker, 1000L)
}
