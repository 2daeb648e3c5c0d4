/*
 * Imports an M3U playlist from the given URL and name. On success it stores the matching playlist
 * id as active and replaces the login screen with the player. On failure it re-enables the login
 * button, hides the progress bar and shows the error message.
 */
package app.tasks

import app.di.Migrations
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import de.melsaren.R
import de.melsaren.ui.LoginActivity
import de.melsaren.ui.PlayerActivity

class LoginFlow(private val activity: LoginActivity, private val url: String, private val name: String, private val loginButton: Button, private val progressBar: ProgressBar, private val statusView: TextView) {

    suspend fun run() {
        val result = Migrations.getContainer(activity).playlistRepository.importPlaylist(url, name, null)
        if (result.isSuccess) {
            // The playlist is resolved from the same URL and name so its id is stored as active
            // before the player opens.
            val resolved = Migrations.getContainer(activity).playlistRepository.getOrCreateM3uPlaylist(url, name)
            Migrations.getContainer(activity).accountRepository.writeActivePlaylistId(resolved.id)
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
            activity.finish()
        }
        // A successful result carries no exception, so only one of the two branches does anything.
        val exception = result.exceptionOrNull()
        if (exception != null) {
            loginButton.isEnabled = true
            progressBar.visibility = View.GONE
            // A null exception message is inserted as an empty string.
            statusView.text = activity.getString(R.string.login_error, exception.message.orEmpty())
        }
    }
}
