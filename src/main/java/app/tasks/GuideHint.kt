/*
 * Holds at most one popup; dismiss closes it and clears the reference, so later calls do nothing.
 */
package app.tasks

import android.widget.PopupWindow

/**
 * The EPG overlay's one-time hint bubble. The overlay closes it when it closes or moves on; no
 * code in the tree opens it.
 */
class GuideHint(private val overlay: ChannelManager) {
    private var popup: PopupWindow? = null

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
