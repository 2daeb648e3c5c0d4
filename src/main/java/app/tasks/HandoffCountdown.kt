package app.tasks

import android.widget.TextView
import de.melsaren.R
import de.melsaren.ui.StreamPlayerActivity
import kotlin.jvm.internal.Ref

/**
 * Counts the handoff hint down once a second; at zero the hint goes and onDone starts playback.
 * OK on the hint runs onDone at once (StreamPlayerActivity.promptAction).
 */
class HandoffCountdown(
    private val seconds: Ref.IntRef,
    private val activity: StreamPlayerActivity,
    private val onDone: Function0<*>,
    private val hint: TextView,
) : Runnable {

    override fun run() {
        if (activity.promptView !== hint) {
            return
        }
        if (seconds.element <= 0) {
            activity.promptAction = null
            activity.dismissPrompt()
            onDone.invoke()
            return
        }
        hint.text = activity.getString(R.string.player_seek_step_format, seconds.element)
        seconds.element--
        activity.handler.postDelayed(this, 1000L)
    }
}
