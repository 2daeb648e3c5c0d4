/*
 * Copies the playing and paused flags stored in settings onto the player activity's fields.
 */
package app.tasks

import de.melsaren.ui.PlayerActivity
import app.di.appRoot

class PlayerFlagsUpdater(
    private val activity: PlayerActivity,
) {
    suspend operator fun invoke() {
        activity.isPlaying = activity.appRoot().settings().loadPlayingFlag()
        activity.isPaused = activity.appRoot().settings().loadPausedFlag()
    }
}
