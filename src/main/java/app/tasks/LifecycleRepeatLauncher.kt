/*
 * Runs PeriodicRefresher only while the player activity is at least started, and starts it again
 * each time the activity returns to started.
 */
package app.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.melsaren.ui.PlayerActivity

class LifecycleRepeatLauncher(
    private val activity: PlayerActivity,
) {
    suspend fun execute() {
        val owner = activity
        val lifecycle = owner.lifecycle
        val handler = PeriodicRefresher(activity)
        // A destroyed lifecycle never reaches STARTED again, so this returns at once.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            handler.execute(this)
        }
    }
}
