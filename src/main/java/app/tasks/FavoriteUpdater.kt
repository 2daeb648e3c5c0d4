/*
 * Applies a favourite-folder membership change for one channel through the playlist repository,
 * then updates the player UI: on compact layouts the EPG overlay is dismissed if visible or has
 * its jumpProgram flag cleared if not, and the favourite popover is hidden in every case.
 */
package app.tasks

import android.view.View
import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.data.local.FavFolderEntity
import de.melsaren.ui.PlayerActivity

class FavoriteUpdater(
    private val activity: PlayerActivity,
    private val folder: FavFolderEntity,
    private val channel: ChannelEntity,
    private val favorite: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        Migrations.getContainer(activity).playlistRepository.setFavMember(folder.id, channel.streamId, channel.playlistId, favorite)
        if (activity.isCompactLayout) {
            val settings = activity.epgOverlay
            if (settings.overlayRoot.visibility == View.VISIBLE) {
                settings.dismiss()
            } else {
                settings.jumpProgram = false
            }
        }
        // Reached on both layouts and both overlay states; an exception from setFavMember skips
        // every UI step here.
        activity.hideFavPopover()
    }

    // Members the tw join's callers use: the launch form of FavFolderCheckClickListener, with its
    // trailing completion (unused).
    constructor(activity: PlayerActivity, folder: FavFolderEntity, channel: ChannelEntity, favorite: Boolean, completion: kotlin.coroutines.Continuation<*>?) : this(activity, folder, channel, favorite)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()
}
