/*
 * Delegates the login check to the activity's own suspending load.
 */
package app.tasks

import de.melsaren.ui.LoginActivity

internal class LoginCheckTask(private val activity: LoginActivity) {

    suspend fun run() {
        activity.load()
    }
}
