package app.tasks

import app.di.appRoot
import de.melsaren.ui.PlayerActivity

class PlayerFlagsUpdater(
    private val activity: PlayerActivity,
) {
    suspend operator fun invoke() {
        // Both flags are overwritten from settings, playing first, then paused.
        activity.isPlaying = activity.appRoot().settings().loadPlayingFlag()
        activity.isPaused = activity.appRoot().settings().loadPausedFlag()
    }
}
