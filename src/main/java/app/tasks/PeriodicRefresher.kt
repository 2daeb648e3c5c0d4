/*
 * Calls onPeriodicRefresh on the player after each fixed delay, and keeps looping until the given
 * scope's job is no longer active.
 */
package app.tasks

import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PeriodicRefresher(
    private val activity: PlayerActivity,
) {
    suspend fun execute(scope: CoroutineScope) {
        while (true) {
            val job = scope.coroutineContext[Job]
            if (job != null && !job.isActive) break
            // every 15 minutes
            delay(900_000L)
            activity.onPeriodicRefresh()
        }
    }
}
