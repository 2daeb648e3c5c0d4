/*
 * Reads the stored transparency, converts it to an Int and applies it as the dim level.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

internal suspend fun applyDimLevel(activity: PlayerActivity) {
        val p = Migrations.getContainer(activity).accountRepository.readTransparency().toInt()
        activity.applyDimLevel(p)
    }
