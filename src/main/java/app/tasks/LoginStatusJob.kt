/*
 * After load(), decides whether the login screen can hand off to playback. It reads the server
 * config, the active playlist and that playlist's category count from the repositories Migrations
 * supplies. It then either starts PlayerActivity and finishes, or sets a status text, and may
 * still open a dialog of pending playlist confirmations.
 */
package app.tasks

import app.di.Migrations
import android.content.Intent
import android.view.View
import android.widget.TextView
import de.melsaren.R
import de.melsaren.backend.AccountSync
import de.melsaren.ui.LoginActivity
import de.melsaren.ui.PlayerActivity

/** Prueft gespeicherte Zugangsdaten und Sender und zeigt den Anmeldestatus an. */
suspend fun LoginActivity.refreshStatus() {
    load()
    val status = findViewById<TextView>(R.id.loginStatus)
    val conn = Migrations.getContainer(this).streamRepository.loadServerConfig()
    val db = Migrations.getContainer(this).playlistRepository
    val store = Migrations.getContainer(this).accountRepository
    val id = store.readActivePlaylistId()
    val pl = db.getStreamsForCategory(id)
    // hasChannels is false when getStreamsForCategory returns null or loadCategory reports zero
    // for that playlist.
    val hasChannels = pl != null && Migrations.getContainer(this).playlistRepository.loadCategory(pl.id) > 0
    if (conn != null && conn.isValid && hasChannels && careScreen.visibility == View.VISIBLE) {
        status.text = getString(R.string.status_channels_ready)
        startActivity(Intent(this, PlayerActivity::class.java))
        finish()
    } else {
        status.text = if (conn != null && conn.isValid) getString(R.string.status_restoring)
                      else getString(R.string.status_enter_credentials)
    }
    // Ausstehende Eintraege im Dialog zeigen, solange der Anmeldeschirm sichtbar ist
    val synchron = AccountSync.pendingConfirmPlaylists()
    // finish() makes isFinishing true, so the dialog is skipped once PlayerActivity was started.
    if (synchron.isNotEmpty() && careScreen.visibility == View.VISIBLE && !isFinishing)
        showItemDialog(synchron, 0)
}
