/*
 * Reads the stored picture format into captureMode and, only when it is nonzero, posts a player
 * action onto the player view.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

internal suspend fun playerSizeUpdater(activity: PlayerActivity) {
    activity.captureMode = Migrations.getContainer(activity).accountRepository.readPictureFormat()
    if (activity.captureMode != 0) {
        activity.playerView.post(PlayerActionRunnable2(activity, 25))
    }
    return
}
