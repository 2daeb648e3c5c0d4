/*
 * Renames entity's playlist to key through the playlist repository, then refreshes the owner's
 * settings.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.PlaylistEntity

class PlaylistRemoveTask(private val owner: PlaylistPresenter, private val entity: PlaylistEntity, private val key: String) { suspend fun run() { val repo = Migrations.getContainer(owner.activity).playlistRepository; repo.renamePlaylist(entity.id, key); owner.settings.refresh() } }
