/*
 * Runs a full or partial sync of the current playlist, posting a start message and then a result
 * message through postChannelsStatus. A full sync imports the playlist, while a partial sync runs
 * three catalogue refreshes, stores the sync time and sets needsRecreate. The finally block clears
 * SyncState's in-flight flag on every exit, including the early return when no playlist is loaded.
 */
package app.tasks

import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.SyncState
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Syncs the current playlist and reports progress through [postChannelsStatus].
 * The sync flag is always cleared when done.
 */
internal suspend fun PlaylistPresenter.syncChannels(full: Boolean) {
    try {
        val playlist = loadCurrentPlaylist() ?: return
        val container = Migrations.getContainer(activity)
        val lastRefreshTime = container.accountRepository.getLastFullSync()

        val label = if (full) R.string.playlist_full else R.string.playlist_partial
        postChannelsStatus("${activity.getString(label)} …")

        if (full) {
            // NonCancellable lets the import run to the end even if the calling coroutine is
            // cancelled partway through.
            val total = withContext(NonCancellable) {
                container.playlistRepository.importPlaylist(playlist)
            }

            // Only report the result while the screen is still active
            val job = activity.lifecycleScope.coroutineContext[Job]
            if (job != null && job.isActive) {
                // For example, a total of 0 shows the empty message and a total of 12 shows the
                // done message.
                val result = if (total > 0) R.string.playlist_success_done else R.string.playlist_success_empty
                postChannelsStatus(activity.getString(result))
            }
        } else {
            // Failures of the single steps are ignored
            runCatching { container.playlistRepository.fetchDetailsDefault(XtreamCredentials.fromEntity(playlist)) }
            runCatching { container.playlistRepository.refreshVodCatalogue(XtreamCredentials.fromEntity(playlist), playlist.id) }
            runCatching { container.playlistRepository.refreshSeriesCatalogue(XtreamCredentials.fromEntity(playlist), playlist.id) }
            // The timestamp is stored even if some or all of the three refreshes failed.
            container.accountRepository.setLastFullSync(System.currentTimeMillis())

            needsRecreate = true

            val success = R.string.playlist_success_done
            postChannelsStatus(activity.getString(success))
        }
    } finally {
        SyncState.setInFlight(false)
    }
}
