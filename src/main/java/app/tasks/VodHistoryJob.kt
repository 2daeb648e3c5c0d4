/*
 * Clears one movie's resume entry, shows a message, reloads the adapter's watch progress and
 * redisplays the history category if it is showing.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.local.VodStreamEntity
import de.melsaren.ui.VodActivity

/**
 * Updates the store under the stream's "movie:" key, then refreshes the adapter and the history item.
 */
internal class VodHistoryJob(
    private val activity: VodActivity,
    private val stream: VodStreamEntity,
) {
    suspend fun run() {
        val store = Migrations.getContainer(activity).accountRepository
        // For example, playlist 3 and stream 42 give the key movie:3:42.
        val historyKey = "movie:${stream.playlistId}:${stream.streamId}"

        store.removeResume(historyKey)

        activity.showMessage(activity.getString(R.string.vod_progress_reset))
        // A null adapter skips the reload; otherwise progress is looked up for all its keys before
        // the refresh.
        activity.adapter?.let { adapter ->
            val store = Migrations.getContainer(activity).accountRepository
            adapter.progressById = store.watchProgress(adapter.streamKeys)
            adapter.notifyDataSetChanged()
        }

        activity.currentCategory?.takeIf { it.cat.categoryId == " __verlauf" }?.let {
            activity.showCategory(it)
        }
    }
}
