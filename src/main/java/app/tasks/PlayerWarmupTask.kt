package app.tasks

import app.di.getAppContainer
import de.melsaren.ui.PlayerActivity

class PlayerWarmupTask(
    val activity: PlayerActivity,
    val timeout: Float,
) {
    suspend operator fun invoke() {
        val playback = getAppContainer(activity).playbackStore()
        // timeout is stored unchanged, with no range check here.
        playback.writeStoredFloat(timeout)
    }
}
