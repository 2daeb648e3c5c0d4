/*
 * Declines one offered playlist for this device by posting the device id and playlist id to the
 * decline endpoint, then updates the given label and moves on to the next offered playlist.
 */
package app.tasks

import android.widget.TextView
import app.di.Migrations
import de.melsaren.R
import de.melsaren.backend.ApiClient
import de.melsaren.backend.SyncPlaylist
import de.melsaren.ui.LoginActivity

internal suspend fun LoginActivity.declinePlaylist(playlist: SyncPlaylist, registerChild: TextView, channels: List<SyncPlaylist>, index: Int) {
    val client = ApiClient()
    val dataCode = Migrations
            .getContainer(this)
            .accountRepository
            .readDeviceId()
    val body = mapOf("deviceCode" to dataCode, "id" to playlist.id)
    client.postJson("/api/v1/device/playlist-decline", body)
    registerChild.setText(getString(R.string.alphabet_reference))
    // Shows the entry after the declined one, so index 0 moves to 1.
    showItemDialog(channels, index + 1)
    return Unit
}
