package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

class PlayerFlagsUpdater(
    private val activity: PlayerActivity,
) {
    suspend operator fun invoke() {
        // Both flags are overwritten from settings, playing first, then paused.
        activity.isPlaying = Migrations.getContainer(activity).accountRepository.?()
        activity.isPaused = Migrations.getContainer(activity).accountRepository.?()
    }
}
