/*
 * Passes these IDs, in list order, to the playlist repository's updatePositions.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.SeriesActivity

class SeriesListSaveTask(
    private val activity: SeriesActivity,
    private val items: ArrayList<Long>,
) { suspend fun run() { Migrations.getContainer(activity).playlistRepository.updatePositions(items) } }
