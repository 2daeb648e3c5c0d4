package app.tasks

import app.di.Migrations
import de.melsaren.data.local.PlaylistEntity

internal suspend fun PlaylistSyncTask(entity: PlaylistEntity, host: PlaylistPresenter) {
    // An enabled playlist may only be toggled off while another one remains
    if (entity.isEnabled && Migrations.getContainer(host.context).playlistRepository.loadStatus().size <= 1) {
        // Zero or one loaded entries: show the message and leave the playlist unchanged.
        val string = host.context.getString(2131886563)
        host.setSortOrder(string)
    } else {
        // Stores the inverted flag, which toggles the entry either way.
        Migrations.getContainer(host.context).playlistRepository.markSeen(entity.id, !entity.isEnabled)
        host.needsRecreate = true
        host.settings.refresh()
    }
}
