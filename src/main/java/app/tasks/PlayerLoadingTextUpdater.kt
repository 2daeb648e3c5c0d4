/*
 * Checks the login info for the stored server and shows a stream-limit message when the account is
 * at or over its connection limit while the player is still buffering.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.PlayerActivity

internal suspend fun updatePlayerLoadingText(activity: PlayerActivity) {
        val cfg = Migrations.getContainer(activity).streamRepository.loadServerConfig() ?: return
        val info = Migrations.getContainer(activity).playlistRepository.checkLogin(cfg).getOrNull() ?: return
        // Missing config, a failed login or an unparsable count ends the check silently.
        val maxCons = info.maxConnections?.toIntOrNull() ?: return
        val activeCons = info.activeCons?.toIntOrNull() ?: return
        if (maxCons >= 1 && activeCons >= maxCons && activity.isBuffering && !activity.isFinishing && !activity.isDestroyed) {
            activity.playerLoadingText.text = activity.getString(R.string.stream_limit_reached)
        }
    }
