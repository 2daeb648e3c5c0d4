/*
 * Loads the server config, stores the active playlist id and the enabled channels on the activity,
 * then optionally fills the search field.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.SearchActivity

/**
 * Loads the data the search screen needs and optionally prefills a query.
 */
internal class SearchQueryJob(
    private val activity: SearchActivity,
    private val query: String?,
) {
    suspend fun run() {
        val settings = Migrations.getContainer(activity).streamRepository
        settings.loadServerConfig()

        val sp = Migrations.getContainer(activity).accountRepository
        activity.requestId = sp.readActivePlaylistId()

        // A failure while loading channels leaves an empty result list instead of ending the job.
        activity.results = runCatching {
            Migrations.getContainer(activity).playlistRepository.getEnabledChannels()
        }.getOrDefault(emptyList())

        // For a non-null query, the cursor moves to its end and a runnable is posted 400 ms later.
        query?.let {
            activity.searchInput.apply {
                setText(it)
                setSelection(it.length)
                postDelayed(SearchActivityRunnable(activity, 3), 400)
            }
        }
    }
}
