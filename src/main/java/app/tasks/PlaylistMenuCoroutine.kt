package app.tasks

import de.melsaren.R

import app.di.Migrations
import app.settings.ActionLambda

// Fetches the playlists and shows them as a list, marking the active one
internal suspend fun playlistMenuCoroutine(sidebarPanel: SidebarPanel) {
    val playlists = Migrations.getContainer(sidebarPanel.activity).playlistRepository.loadPlaylists()
    val activePlaylistId = Migrations.getContainer(sidebarPanel.activity).accountRepository.readActivePlaylistId()
    // Old rows are cleared first so repeated calls do not stack duplicate rows.
    sidebarPanel.listLayout.removeAllViews()
    val newRow = sidebarPanel.addTextItem(sidebarPanel.getText(R.string.settings_new_playlist), ActionLambda(playlists, 8, sidebarPanel))
    for (playlist in playlists) {
        val marker = if (playlist.id == activePlaylistId) "▶  " else "   "
        // Disabled playlists keep their row but get a suffix.
        val label = if (!playlist.isEnabled) sidebarPanel.getText(R.string.settings_playlist_disabled) else ""
        sidebarPanel.addTextItem("$marker${playlist.name}$label", PlaylistActionsMenu(sidebarPanel, playlist, activePlaylistId, playlists))
    }
    // Posting defers the request until layout, so the new-playlist row starts focused.
    newRow.post { newRow.requestFocus() }
}

// Members the j3 partition's callers use
/**
 * [playlistMenuCoroutine] launched as a coroutine body (SidebarPanel.showPlaylistInfo). Takes the
 * trailing completion of that call form, unused.
 */
class PlaylistMenuCoroutine(
    private val sidebarPanel: SidebarPanel,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = playlistMenuCoroutine(sidebarPanel)
}
