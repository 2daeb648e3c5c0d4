package app.tasks

import app.di.Migrations
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.PlayerActivity

// Renames the playlist, updates the header if it is the active one, then refreshes the settings panel
internal suspend fun playlistSwitchCoroutine(activity: PlayerActivity, playlist: PlaylistEntity, name: String, activePlaylistId: Long) {
    Migrations.getContainer(activity).playlistRepository.renamePlaylist(playlist.id, name)
    // The header shows only the active playlist's title, so renaming any other playlist leaves it
    // unchanged.
    if (playlist.id == activePlaylistId) { activity.playlistTitle = name; activity.updatePlaylistHeader() }
    activity.settings.showPlaylistInfo()
}
