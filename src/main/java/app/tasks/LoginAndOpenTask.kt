package app.tasks

import app.di.Migrations
import android.content.Intent
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import de.melsaren.R
import de.melsaren.data.XtreamCredentials
import de.melsaren.ui.LoginActivity
import de.melsaren.ui.PlayerActivity

class LoginAndOpenTask(
    private val activity: LoginActivity,
    private val credentials: XtreamCredentials,
    private val button: Button,
    private val bar: ProgressBar,
    private val statusView: TextView,
) {
    suspend operator fun invoke() {
        val container = Migrations.getContainer(activity)
        val repo = container.playlistRepository
        // Prüfen ob der Server überhaupt erreichbar ist und Zugangsdaten stimmen
        val login = repo.checkLogin(credentials)
        // Both failure paths re-enable the button and hide the progress bar so the login can be
        // retried.
        login.onFailure { e ->
            button.isEnabled = true; bar.visibility = android.view.View.GONE
            statusView.text = activity.getString(R.string.server_unreachable, e.message.orEmpty())
        }.onSuccess {
            // Zugangsdaten bestätigt → persistieren
            container.streamRepository.saveServerConfig(credentials)
            statusView.text = activity.getString(R.string.loading_live)
            // The credentials are already saved at this point, so they stay stored even when
            // loading the channels fails.
            repo.fetchDetailsDefault(credentials).onFailure { e ->
                button.isEnabled = true; bar.visibility = android.view.View.GONE
                statusView.text = activity.getString(R.string.cannot_load_channels, e.message.orEmpty())
            }.onSuccess {
                val scope = container.settingsStore
                // This gets the container's coroutine scope, not one tied to this task, and is
                // passed the id of the playlist this login stored.
                repo.launchWatchRecord(scope, credentials, repo.getOrCreatePlaylist(credentials).id)
                activity.startActivity(Intent(activity, PlayerActivity::class.java))
                // Finishing removes LoginActivity from the back stack, so Back does not return to
                // the login screen.
                activity.finish()
            }
        }
    }
}
