package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

/** Writes the given channel list's positions back through the content repository. */
internal class RemoveItemsCoroutine(val activity: PlayerActivity, val items: ArrayList<ChannelEntity>) {

    suspend operator fun invoke() {
        // The list is passed in one call, with items in their current order.
        Migrations.getContainer(activity).playlistRepository.updatePositions(items)
    }
}
