/*
 * Returns one of three values chosen by kind: 0 releases the player and schedules follow-up tasks,
 * 1 fetches the audio service, and any other value yields a maximum volume.
 */
package app.tasks

import android.media.AudioManager
import app.diag.StreamMarker
import app.vpn.selfheal.DelayedTask
import de.melsaren.ui.StreamPlayerActivity

class StreamPlayerSupplier(private val activity: StreamPlayerActivity, private val kind: Int) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.saveResumePosition()
                val handler = activity.mainHandler
                handler.removeCallbacks(activity.progressRunnable)
                handler.removeCallbacks(activity.hideControlsRunnable)
                val player = activity.player
                if (player != null) {
                    // stop runs inside runCatching, so a failing stop is swallowed and the log
                    // lines and delayed tasks still follow.
                    runCatching { player.stop() }
                }
                StreamMarker.log("Freigabe: Player gestoppt (Wurf)")
                StreamMarker.logDetail("direkt nach Freigabe")
                val delayedTask2 = DelayedTask(2)
                handler.postDelayed(delayedTask2, 3_000L)
                val delayedTask3 = DelayedTask(3)
                handler.postDelayed(delayedTask3, 9_000L)
                Unit
            }
            1 -> activity.getSystemService("audio") as AudioManager
            else -> {
                val audioManager = activity.audioManager.value as AudioManager
                val maxVolume = audioManager.getStreamMaxVolume(3)
                // The value is clamped to at least 1, so a reported maximum of 0 returns 1.
                if (maxVolume < 1) 1 else maxVolume
            }
        }
    }
}
