/*
 * Runnable whose action is picked by kind; only kind 7 restarts a two-step PIN entry on a
 * PopoverMenu.
 */
package Q

import app.tasks.PopoverMenu
import de.melsaren.R
import de.melsaren.remote.ActionRunnable

// Runnable chosen by `kind`.
class n_2(val a: Any, val b: Any, val c: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                // ChannelFolderSheet: after a mismatched PIN repeat the PIN is asked again from the
                // start; the new first entry goes to the repeat step (ActionRunnable kind 1) with the
                // same callbacks.
                val prompt = a as PopoverMenu
                val onMessage = b
                val onMatch = c
                prompt.showConfirm(prompt.activity.getString(R.string.pin_prompt)) { first: String ->
                    prompt.handler.post(ActionRunnable(prompt, first, onMatch, onMessage, 1))
                    true
                }
            }
        }
    }
}
