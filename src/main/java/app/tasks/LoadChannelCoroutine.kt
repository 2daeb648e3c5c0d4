/*
 * Clears a channel's favorite membership for a folder, then rebuilds the player's channel list and
 * group adapter and, if asked, shows that folder's favorites group. LoadChannelCoroutine is the
 * suspend-lambda form that forwards its fields to loadChannelGroups.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

private suspend fun loadChannelGroups(
    activity: PlayerActivity,
    playlistId: Long,
    playlist: ChannelEntity,
    focusLatest: Boolean,
) {
    Migrations.getContainer(activity).playlistRepository.setFavMember(playlistId, playlist.streamId, playlist.playlistId, false)
    activity.getString(R.string.epg_refreshing)
    // The list is reloaded only after the repository write, so it reflects the changed membership.
    // The group adapter is then rebuilt from this new list.
    activity.channelList = activity.loadChannelList()
    activity.setupGroupAdapter()
    if (focusLatest) {
        // The first favorite group whose favFolderId equals playlistId is used. If there is none,
        // the current group stays, but the post below still runs.
        val newestGroup = activity.channelList.firstOrNull { it.isFavorite && it.favFolderId == playlistId }
        if (newestGroup != null) {
            activity.categoryItem = newestGroup
            activity.currentGroupName = newestGroup.name
            activity.channelAdapter.setItems(activity.buildChannelList(newestGroup))
        }
        // Posting to channelsView runs the action on a later main-loop pass, after the adapter
        // change.
        activity.channelsView.post(PlayerActionRunnable2(activity, 29))
    }
}

/** The form FavoriteEditAction launches: runs loadChannelGroups; the continuation is not used. */
internal class LoadChannelCoroutine(val activity: PlayerActivity, val playlistId: Long, val playlist: ChannelEntity, val focusLatest: Boolean) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: PlayerActivity, playlistId: Long, playlist: ChannelEntity, focusLatest: Boolean, completion: kotlin.coroutines.Continuation<*>?) : this(activity, playlistId, playlist, focusLatest)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadChannelGroups(activity, playlistId, playlist, focusLatest)
}
