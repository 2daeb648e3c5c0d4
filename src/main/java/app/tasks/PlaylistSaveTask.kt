package app.tasks

import app.di.Migrations
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.PlayerActivity

/**
 * Overwrites the stored playlist list with exactly these items, in this order.
 */
class PlaylistSaveTask(
    private val activity: PlayerActivity,
    private val items: ArrayList<PlaylistEntity>,
) { suspend fun run() { Migrations.getContainer(activity).accountRepository.writeStoredList(items) } }
