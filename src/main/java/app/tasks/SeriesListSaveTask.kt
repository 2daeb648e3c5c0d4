package app.tasks

import de.melsaren.ui.SeriesActivity

/**
 * Persists the given item order through the repository and changes no other state.
 */
class SeriesListSaveTask(
    private val activity: SeriesActivity,
    private val items: ArrayList<SeriesInfoDto>,
) { suspend fun run() { activity.appContainer.channelRepository.updatePositions(items) } }
