/*
 * Self-reposting runnables for timed UI updates, picked by kind. Each case casts a to d to its own
 * types and reschedules this same instance until its stop condition holds.
 */
package androidx.room

import android.os.Handler
import android.view.ViewGroup
import android.widget.TextView
import de.melsaren.ui.StreamPlayerActivity
import kotlin.jvm.internal.Ref

// Runnable chosen by `kind`.
class s_2(val a: Any, val b: Any, val c: Any, val d: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                // Cursor blink of the PIN pad (DispatchLambda 9): every 500 ms while the display
                // is shown, the cursor flag flips and the display is redrawn.
                val display = a as TextView
                val cursorShown = b as Ref.BooleanRef
                val refreshDisplay = c as () -> Any?
                val handler = d as Handler
                // Once the display leaves the screen, the runnable is not posted again, so the
                // blink loop ends by itself without a cancel.
                if (display.isShown) {
                    cursorShown.element = !cursorShown.element
                    refreshDisplay()
                    handler.postDelayed(this, 500L)
                }
            }
            2 -> {
                // Handoff countdown of StreamStartupJob: the hint shows the seconds left, one a
                // second; at 0 the hint is removed and playback resumes (runnable).
                val cd = a as Ref.IntRef
                val activity = b as StreamPlayerActivity
                val runnable = c as () -> Any?
                val hint = d as TextView
                // With cd at 3, the hint shows 3, 2 and 1 one second apart. The fourth run finds 0
                // and takes the else branch.
                if (cd.element > 0) {
                    hint.text = cd.element.toString()
                    cd.element--
                    hint.postDelayed(this, 1000L)
                } else {
                    (hint.parent as? ViewGroup)?.removeView(hint)
                    // The activity's references to the hint and this countdown are cleared before
                    // runnable is invoked, so they no longer point at the removed view.
                    activity.seekHintView = null
                    activity.seekHintRunnable = null
                    activity.pendingDialog = null
                    runnable()
                }
            }
        }
    }
}
