/*
 * Stores the activity's darkFrameDetected value as the limiter-enabled setting.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

internal suspend fun savePlayerFlag(activity: PlayerActivity) {
        val v = activity.darkFrameDetected
        Migrations.getContainer(activity).accountRepository.writeLimiterEnabled(v)
    }
