/*
 * Builds popover content through a lambda whose case is picked by kind; only kind 3 does anything,
 * and every call returns Unit whatever the kind.
 */
package G1

import android.widget.LinearLayout
import android.widget.TextView
import app.tasks.EpgRow
import de.melsaren.ui.PlayerActivity

// One-argument lambda chosen by `kind`.
class j(val a: Any, val b: Any, val c: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                // Popover content for a programme clicked in portrait (PlayerLambda 9): the title
                // is the popover's; the content shows the state (past, now or upcoming), the time
                // and the description.
                val activity = a as PlayerActivity
                val row = b as EpgRow
                val label = c as String
                val content = p1 as LinearLayout
                val text = TextView(activity)
                // A blank description leaves only the label and time on one line, e.g. "News
                // 20:00". Otherwise two line breaks separate that line from the description.
                text.text = if (row.description.isBlank()) label + "  " + row.time else label + "  " + row.time + "\n\n" + row.description
                text.setTextColor(-2038035)
                text.setTextSize(15.0f)
                text.setPadding(activity.dpToPx(4), activity.dpToPx(2), activity.dpToPx(4), activity.dpToPx(12))
                content.addView(text)
            }
        }
        return Unit
    }
}
