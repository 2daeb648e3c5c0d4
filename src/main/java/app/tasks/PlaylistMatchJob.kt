/*
 * Deletes a playlist and, if it was the active one, makes the first other stored playlist active
 * and saves its server config, then refreshes the settings.
 */
package app.tasks

import de.melsaren.R

import app.di.Migrations
import de.melsaren.data.ServerConfig
import de.melsaren.data.local.PlaylistEntity

/** Deletes [entity] and, if it was the active playlist [id], switches to the first other playlist. */
suspend fun PlaylistPresenter.runPlaylistMatch(entity: PlaylistEntity, id: Long) {
    val dependencies = Migrations.getContainer(activity)
    val playlistCoordinator = dependencies.playlistRepository
    // The replacement is picked before the delete, while the list still holds every playlist; with
    // only one playlist stored it is null and nothing switches.
    val matchedPlaylist = playlistCoordinator.loadPlaylists().firstOrNull { it.id != entity.id }
    playlistCoordinator.deleteSeriesInTransaction(entity.id)
    // Deleting id 3 while id 5 is active leaves 5 active.
    if (entity.id == id && matchedPlaylist != null) {
        dependencies.accountRepository.writeActivePlaylistId(matchedPlaylist.id)
        dependencies.streamRepository.saveServerConfig(ServerConfig.fromEntity(matchedPlaylist))
    }
    val updatedName = activity.getString(R.string.textNoPlaylist)
    setSortOrder(updatedName)
    needsRecreate = true
    settings.refresh()
}
