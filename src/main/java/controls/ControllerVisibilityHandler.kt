/*
 * PlayerView calls onVisibilityChanged whenever the controller shows or hides, and the handler
 * mirrors that into fields of the activity. Showing asks the activity to schedule focus under the
 * reason CONTROLLER. Hiding clears the focus-suspend and seek-bar flags so the next show starts
 * from a fresh state, and brings the title row back if it was hidden.
 */
package controls

import android.view.View
import androidx.media3.ui.PlayerView
import de.melsaren.ui.StreamPlayerActivity

/**
 * Controller visibility of the VOD player (kind 14): keeps controllerVisible current, and on hide
 * gives the title row and automatic focus back for the next showing.
 */
class ControllerVisibilityHandler(private val kind: Int, private val activity: StreamPlayerActivity) :
    PlayerView.ControllerVisibilityListener {

    override fun onVisibilityChanged(visibility: Int) {
        val visible = visibility == View.VISIBLE
        activity.controllerVisible = visible
        if (visible) {
            activity.scheduleFocus("CONTROLLER")
        } else {
            activity.focusSuspended = false
            activity.seekBarLeftByUser = false
            // Checking the flag first means setTopBarHidden runs only when the row really was
            // hidden.
            if (activity.topBarHidden) {
                activity.topBarHidden = false
                activity.setTopBarHidden(false)
            }
        }
    }
}
