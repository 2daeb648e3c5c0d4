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
) {
    suspend operator fun invoke() {
        // Membership is stored before any UI change.
        Migrations.getContainer(activity).playlistRepository.setFavMember(folder.id, channel.streamId, channel.playlistId, favorite)
        // Only compact layouts touch settings: a visible overlay is dismissed, otherwise
        // jumpProgram is cleared.
        if (activity.isCompactLayout) {
            val settings = activity.epgOverlay
            if (settings.overlayRoot.visibility == View.VISIBLE) {
                settings.dismiss()
            } else {
                settings.jumpProgram = false
            }
        }
        // The popover is hidden in every case.
        activity.hideFavPopover()
    }
}
