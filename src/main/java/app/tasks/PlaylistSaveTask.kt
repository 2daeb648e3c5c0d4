package app.tasks

import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.PlayerActivity

/**
 * Overwrites the stored playlist list with exactly these items, in this order.
 */
class PlaylistSaveTask(
    private val activity: PlayerActivity,
    private val items: ArrayList<PlaylistEntity>,
) { suspend fun run() { activity.appContainer.playbackStore.writeStoredList(items) } }
