/*
 * When invoked, suspends while writing the timeout as the account repository's limiter threshold,
 * looked up through the activity's container.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

class PlayerWarmupTask(
    val activity: PlayerActivity,
    val timeout: Float,
) {
    suspend operator fun invoke() {
        val playback = Migrations.getContainer(activity).accountRepository
        playback.writeLimiterThreshold(timeout)
    }
}
