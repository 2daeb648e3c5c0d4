/*
 * Toggles a playlist's enabled flag by passing the negation of isEnabled to markSeen. Switching
 * off is refused with a toast while loadStatus returns one entry or fewer. When the switched-off
 * list is the one with the given id, the first other loadStatus entry is opened through
 * loadPlaylist; otherwise channels, playlist maps and the playlist info are reloaded.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.PlayerActivity

/** Koroutine: Playlist ein- oder ausschalten; die letzte eingeschaltete Liste bleibt an. */
internal suspend fun switchPlaylist(entity: PlaylistEntity, activity: PlayerActivity, id: Long) {
                    // Only the switch-off direction is guarded; enabling always proceeds.
                    if (entity.isEnabled) {
                        val remaining = Migrations.getContainer(activity).playlistRepository.loadStatus()
                        if (remaining.size <= 1) {
                            activity.toast(activity.getString(R.string.last_playlist_off))
                            return
                        }
                    }
                    Migrations.getContainer(activity).playlistRepository.markSeen(entity.id, !entity.isEnabled)
                    if (entity.isEnabled && entity.id == id) {
                        // Aktuelle Liste ausgeschaltet → zur nächsten anderen Liste springen.
                        val next = Migrations.getContainer(activity).playlistRepository.loadStatus().firstOrNull { it.id != entity.id }
                        // With no other entry, control falls through to the full reload below.
                        if (next != null) {
                            activity.loadPlaylist(next)
                            return
                        }
                    }
                    activity.allChannels = activity.loadPlaylists()
                    activity.loadPlaylistMaps()
                    activity.reloadChannels()
                    activity.settings.showPlaylistInfo()
}
