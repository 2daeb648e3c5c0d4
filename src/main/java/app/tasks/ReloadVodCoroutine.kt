package app.tasks

import de.melsaren.ui.VodActivity

/**
 * Data is loaded before the list is updated, so the list sees the fresh data.
 */
suspend fun reloadVod(activity: VodActivity) {
    val a: VodActivity = activity
    a.loadVodData()
    a.updateList()
}
