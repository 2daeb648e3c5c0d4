package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

// Hands the ids to the playlist repository, then refreshes the overlay menu
internal suspend fun clearPlaylistCoroutine(activity: PlayerActivity, allIds: MutableList<Long>) {
    Migrations.getContainer(activity).playlistRepository.updatePositions(allIds)
    // The menu is refreshed only after the repository call returns.
    activity.showOverlayMenu()
}
