/*
 * Builds a confirm prompt inside the player's popover from a message line and a single button that
 * closes the popover and then runs the confirm action.
 */
package app.tasks

import android.widget.LinearLayout
import android.widget.TextView
import de.melsaren.ui.PlayerActivity

/**
 * Popover content of the player's confirm prompts ([kind] 1, e.g. "remove favourite"): the
 * [message] and one [okLabel] button that hides the popover and runs [onConfirm].
 */
class ConfirmDialog(
    private val activity: PlayerActivity,
    private val okLabel: String,
    private val message: String,
    private val onConfirm: () -> Any?,
    private val kind: Int,
) : (LinearLayout) -> Unit {

    override fun invoke(content: LinearLayout) {
        val popover = activity.popover
        val text = TextView(activity)
        text.text = message
        text.setTextColor(-1)
        text.textSize = 15f
        content.addView(text)
        // The popover is hidden before onConfirm runs, so the prompt is gone whatever the action
        // does; its result is ignored, and kind plays no part here.
        content.addView(popover.createButton(okLabel) {
            popover.hide()
            onConfirm.invoke()
        })
    }
}
