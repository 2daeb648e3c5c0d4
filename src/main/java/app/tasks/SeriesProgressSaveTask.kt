package app.tasks

import de.melsaren.ui.SeriesActivity

/**
 * Saves this list as the "series" category order for the current seriesId.
 */
class SeriesProgressSaveTask(
    private val activity: SeriesActivity,
    private val items: ArrayList<AccountSeriesDto>,
) { suspend fun run() { activity.appContainer.channelRepository.saveCategoryOrder(contentType = "series", playlistId = activity.seriesId, accounts = items) } }
