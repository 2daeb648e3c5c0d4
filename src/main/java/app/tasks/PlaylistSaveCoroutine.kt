package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

// Hands the playlist id and pairs to the playlist repository, then refreshes the overlay menu
internal suspend fun playlistSaveCoroutine(activity: PlayerActivity, activePlaylistId: Long, positions: ArrayList<Pair<Long, Long>>) {
    Migrations.getContainer(activity).playlistRepository.updateRanges(activePlaylistId, positions)
    // The overlay menu is refreshed only after updateRanges returns.
    activity.showOverlayMenu()
}
