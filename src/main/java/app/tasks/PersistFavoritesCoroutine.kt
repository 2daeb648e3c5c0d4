package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

private suspend fun persistFavorites(
    activity: PlayerActivity,
) {
    // toSet() stores a snapshot and drops duplicate entries.
    Migrations.getContainer(activity).accountRepository.writeCollapsedPlaylists(activity.pendingRequests.toSet())
}
