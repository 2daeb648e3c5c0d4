/*
 * Sets the watchlist button text by whether loadVodStreamsInRange returns any row for the current
 * stream and playlist.
 */
package app.tasks

import android.widget.TextView
import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.VodDetailActivity

suspend fun VodDetailActivity.vodWatchlistLabel() {
        val list = Migrations.getContainer(this).playlistRepository.loadVodStreamsInRange(streamId, playlistId)
        val isDeleted = list.isNotEmpty()
        val isFavChannel = if (isDeleted) R.string.settings_saved_favorites else R.string.settings_default
        // A missing button view leaves nothing to update.
        findViewById<TextView>(R.id.btnWatchlist)?.setText(isFavChannel)
    }
