package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

/**
 * Deletes the stored entries for [channelStreamId], then shows the overlay menu.
 */
internal suspend fun PlayerActivity.refreshPlayerChannel(channelStreamId: Long) {
    val container = Migrations.getContainer(this)
    // The deletion finishes before the overlay menu is shown.
    container.playlistRepository.deleteSeries(channelStreamId)
    showOverlayMenu()
}
