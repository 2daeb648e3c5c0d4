/*
 * Deletes the series of current. If current is the playlist that playlistId refers to, the task
 * first needs another stored playlist to switch to and does nothing if there is none. Otherwise it
 * refreshes the activity's count, maps, channels and settings.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.PlayerActivity

class PlaylistAdvanceTask(private val playlistId: Long, private val current: PlaylistEntity, private val activity: PlayerActivity) { suspend fun run() { val repo = Migrations.getContainer(activity).playlistRepository; if (current.id == playlistId) { val fallback = repo.loadPlaylists().firstOrNull { it.id != current.id }; if (fallback == null) return; repo.deleteSeriesInTransaction(current.id); activity.loadPlaylist(fallback); return }; repo.deleteSeriesInTransaction(current.id); activity.groupCount = repo.loadPlaylists().size; activity.loadPlaylistMaps(); activity.allChannels = activity.loadPlaylists(); activity.reloadChannels(); activity.settings.refresh() } }
