/*
 * Fetches saved watch progress for the adapter's stream keys into the activity. Only when some
 * progress exists does it hand the map to the adapter and redraw every row.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.VodActivity

internal class VodCategoryTask(private val activity: VodActivity, private val adapter: VodStreamAdapter) {

    suspend fun run() {
        activity.progressById = Migrations.getContainer(activity).accountRepository.watchProgress(adapter.getStreamKeys())
        if (activity.progressById.isNotEmpty()) {
            adapter.progressById = activity.progressById
            adapter.notifyDataSetChanged()
        }
    }
}
