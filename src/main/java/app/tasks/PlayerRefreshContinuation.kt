package app.tasks

import app.di.getAppContainer
import de.melsaren.ui.PlayerActivity

/**
 * Deletes the stored entries for [channelStreamId], then shows the overlay menu.
 */
internal suspend fun PlayerActivity.refreshPlayerChannel(channelStreamId: Long) {
    val container = getAppContainer()
    // The deletion finishes before the overlay menu is shown.
    container.channelRepository().deleteSeries(channelStreamId)
    showOverlayMenu()
}
