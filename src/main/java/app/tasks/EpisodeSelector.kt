/*
 * Reloads the overlay's programme categories and selects one. It then either shows that category,
 * or moves the time ruler and focuses it, and always posts a timeshift runnable.
 */
package app.tasks

import app.timeshift.TimeshiftRunnable

private suspend fun EpisodeSelector(source: EpgOverlay, autoPlay: Boolean, position: Long?, channelId: Long?, query: String?) {
    source.categories = source.loadProgrammes()
    source.setupCategoryAdapter()
    // A null channelId or query switches off its own test, so when both are null nothing matches
    // and findCategory decides.
    val match = source.categories.firstOrNull { (channelId != null && it.favFolderId == channelId) || (query != null && it.categoryId == query) }
    val selected = match ?: source.findCategory()
    source.currentProgramsView = selected
    // Seeking happens only when a category was found, autoPlay is off and a position is given.
    if (selected == null || autoPlay || position == null) {
        selected?.let { source.showGroup(it) }
    } else {
        source.timeRuler(position)
        source.focusGroup(selected)
    }
    source.channelList.post(TimeshiftRunnable(autoPlay, position, source))
}
