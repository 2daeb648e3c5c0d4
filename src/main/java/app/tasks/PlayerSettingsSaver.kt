package app.tasks

import de.melsaren.ui.PlayerActivity
import di.ServiceLocator

/**
 * The index is written as given, with no range check here.
 */
internal suspend fun PlayerActivity.saveSettingsIndex(index: Int) {
    val app = ServiceLocator.get(this)
    app.playbackStore()
        .writeStoredInt(index)
}
