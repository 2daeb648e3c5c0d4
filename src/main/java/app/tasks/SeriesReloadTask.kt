package app.tasks

import de.melsaren.ui.SeriesActivity

private suspend fun SeriesReloadTask(activity: SeriesActivity) {
    activity.loadCategories()
    // Scrolls after the reload so the current item is found in the new list.
    activity.scrollToCurrentItem()
}
