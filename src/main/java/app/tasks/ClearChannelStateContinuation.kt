/*
 * Removes a channel from the stored playlist, then drops its stream id from the activity's channel
 * index, expanded groups and EPG subscriptions, updates the selection, resets settings while the
 * EPG is open, and shows a toast.
 */
package app.tasks

import de.melsaren.R

import app.di.Migrations
import app.util.LogBuilder
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

internal suspend fun PlayerActivity.clearChannelState(channel: ChannelEntity): Any? {
    // The stored row is removed first, so the in-memory maps are only cleared after the repository
    // call returns.
    Migrations.getContainer(this).playlistRepository.removeChannel(channel.getStreamId(), channel.getPlaylistId())
    channelIndex.remove(channel.getStreamId())
    expandedGroups.remove(channel.getStreamId())
    epgSubscriptions.remove(channel.getStreamId())
    updateChannelSelection(channel.getStreamId())
    if (epgOpen) {
        settingsStore.reset()
    }

    LogBuilder.toastRes(this, R.string.control_info, "getString(...)")
    return Unit
}
