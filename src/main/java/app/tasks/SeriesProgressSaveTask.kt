package app.tasks

import app.di.Migrations
import de.melsaren.ui.SeriesActivity

/**
 * Saves this list as the "series" category order for the current playlistId.
 */
class SeriesProgressSaveTask(
    private val activity: SeriesActivity,
    private val items: ArrayList<String>,
) { suspend fun run() { Migrations.getContainer(activity).playlistRepository.saveCategoryOrder(module = "series", playlistId = activity.playlistId, categoryIds = items) } }
