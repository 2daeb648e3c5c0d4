/*
 * Opens the player and closes this screen when a saved login exists; otherwise it shows the care
 * screen and refreshes data.
 */
package app.tasks

import android.content.Intent
import de.melsaren.ui.LoginActivity
import de.melsaren.ui.PlayerActivity

class LoginRedirect(private val activity: LoginActivity) {

    suspend fun run() {
        if (activity.checkSavedLogin()) {
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
            activity.finish()
        } else {
            activity.showCareScreen()
            activity.refreshData()
        }
    }
}
