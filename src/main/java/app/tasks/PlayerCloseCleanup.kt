/*
 * Cleans up after one channel is closed in the player. Depending on two activity flags, it removes
 * a favorite group and updates series metadata in the repository. It then drops the stream id from
 * three activity collections, clears lastChannel3, updates selection, the EPG overlay and the
 * status text, and passes the closed message to setSortOrder.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

class PlayerCloseCleanup(
    private val activity: PlayerActivity,
    private val current: ChannelEntity,
    private val stream: ChannelEntity,
) {
    suspend fun execute() {
        if (activity.allChannelsShown) {
            // The stream's icon override is used when set, and its plain icon otherwise.
            Migrations.getContainer(activity).playlistRepository.removeFavGroup(
                stream.iconOverride ?: stream.icon,
                current.streamId,
                current.playlistId,
            )
        }
        if (activity.favoriteOnly) {
            // Each EPG source field falls back to the stream's own stream id or EPG channel id
            // when null.
            Migrations.getContainer(activity).playlistRepository.updateSeriesMetadata(
                current.streamId,
                current.playlistId,
                stream.epgSrcStreamId ?: stream.streamId,
                stream.epgSrcEpgId ?: stream.epgChannelId,
            )
        }
        activity.channelIndex.remove(current.streamId)
        activity.expandedGroups.remove(current.streamId)
        activity.epgSubscriptions.remove(current.streamId)
        activity.lastChannel3 = null
        PlayerActivity.updateChannelSelection(activity, current.streamId)
        if (activity.epgOpen) {
            activity.epgOverlay.refresh()
        }
        activity.updateStatusText()
        activity.setSortOrder(activity.getString(R.string.remote_closed_toast, current.name))
    }
}
