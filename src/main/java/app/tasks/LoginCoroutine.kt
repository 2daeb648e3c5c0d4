/*
 * Reconciles one managed playlist and sends any resulting reports with the device id, then checks
 * the stored server configuration and the active playlist's category count. When both checks pass,
 * it opens PlayerActivity and finishes the login screen; otherwise it shows an error and reopens
 * the item dialog with the retry count raised by one.
 */
package app.tasks

import android.content.Intent
import android.widget.TextView
import app.di.Migrations
import de.melsaren.R
import de.melsaren.backend.ApiClient
import de.melsaren.backend.PlaylistSync
import de.melsaren.backend.SyncPlaylist
import de.melsaren.ui.LoginActivity
import de.melsaren.ui.PlayerActivity

// Syncs the playlist and either opens the player or asks again
internal suspend fun loginCoroutine(activity: LoginActivity, playlistSync: SyncPlaylist, hintView: TextView, playlistItems: List<SyncPlaylist>, retryCount: Int) {
    val repositories = Migrations.getContainer(activity)
    val outcome = PlaylistSync.reconcileManagedPlaylists(repositories, listOf(playlistSync), false, emptyList())
    // Send a report only when the sync produced any
    if (outcome.reports.isNotEmpty()) ApiClient().sendPlaylistReport(repositories.accountRepository.readDeviceId(), outcome.reports)
    val serverCreds = repositories.streamRepository.loadServerConfig()
    val playlistRepo = repositories.playlistRepository
    val firstPlaylist = repositories.accountRepository.readActivePlaylistId().let { playlistRepo.getStreamsForCategory(it) }
    // A playlist that is found but whose loadCategory result is zero or below still fails the
    // check.
    val hasCategory = firstPlaylist != null && playlistRepo.loadCategory(firstPlaylist.id) > 0
    if (serverCreds != null && serverCreds.isValid && hasCategory) {
        hintView.text = activity.getString(R.string.login_loading)
        activity.startActivity(Intent(activity, PlayerActivity::class.java))
        activity.finish()
    } else {
        hintView.text = activity.getString(R.string.login_error_invalid)
        activity.showItemDialog(playlistItems, retryCount + 1)
    }
}
