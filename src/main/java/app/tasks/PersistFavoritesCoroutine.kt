package app.tasks

import app.di.container
import de.melsaren.ui.PlayerActivity

private suspend fun persistFavorites(
    activity: PlayerActivity,
) {
    // toSet() stores a snapshot and drops duplicate entries.
    activity.container().playbackStore.writeCollapsedSet(activity.pendingRequests.toSet())
}
