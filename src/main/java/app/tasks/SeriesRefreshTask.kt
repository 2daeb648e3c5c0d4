/*
 * Reloads the series categories, then scrolls to the current item.
 */
package app.tasks

import de.melsaren.ui.SeriesActivity

private suspend fun SeriesRefreshTask(activity: SeriesActivity) {
    activity.loadCategories()
    activity.scrollToCurrentItem()
}
