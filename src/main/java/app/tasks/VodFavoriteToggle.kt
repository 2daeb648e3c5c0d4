/*
 * Calls syncVodEpg for the current stream and playlist, toasts one of two messages by its result,
 * and refreshes the watchlist label through vodWatchlistLabel. VodFavoriteToggle wraps this as a
 * suspend lambda.
 */
package app.tasks

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.VodDetailActivity
import kotlinx.coroutines.launch

suspend fun VodDetailActivity.vodFavoriteToggle() {
        val repo = Migrations.getContainer(this).playlistRepository
        val isDeleted = !repo.syncVodEpg(streamId, playlistId)
        // A false result from syncVodEpg selects the first message.
        val msg = if (isDeleted) R.string.migration_from_v1_4 else R.string.hx_file_pick_closed
        Toast.makeText(this@vodFavoriteToggle, getString(msg), Toast.LENGTH_SHORT).show()
        if (streamId > 0) {
            // A separate lifecycleScope coroutine refreshes the label and is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch { vodWatchlistLabel() }
        }
    }

/** The form VodExtrasClickHandler launches: runs activity.vodFavoriteToggle; the continuation is not used. */
internal class VodFavoriteToggle(val activity: VodDetailActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: VodDetailActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.vodFavoriteToggle()
}
