/*
 * Looks up the programme now airing on a channel and, when one is found, stores its title, start
 * and stop and refreshes that channel's row. When none is found, the channel id is queued and a
 * background EPG loader for the current playlist is started unless one is already active.
 */
package app.tasks

import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.launch

internal suspend fun PlayerActivity.loadChannelEpg(channelId: Long, channel: ChannelEntity): Any? {
    // Seconds here and milliseconds below drop the sub-second part, so 1700000000123 ms is sent as
    // 1700000000000.
    val timeNow = System.currentTimeMillis() / 1000
    val programme = try {
        val container = Migrations.getContainer(this)
                .playlistRepository
                .loadCurrentProgramme(channel.getEpgSrcStreamId() ?: channel.getStreamId(), null, timeNow * 1000)
        container
    } catch (e: Throwable) {
        null
    }
    if (programme != null) {
        channelIndex[channelId] = NowEpg(programme.getTitle(), programme.getStart(), programme.getStop())
        expandedGroups.remove(channelId)
        channelAdapter.refreshChannel(channelId)
    } else {
        epgRequestIds.add(channelId)
        // Only start a new EPG load when none is running
        if (!(epgJob?.isActive ?: false)) {
            val playlistId = currentPlaylist
            // With no playlist to load from, the pending requests and expanded groups are cleared
            // instead of being left queued.
            if (playlistId == null) {
                expandedGroups.clear()
                epgRequestIds.clear()
            } else {
                epgJob = lifecycleScope.launch {
                    PlayerEpgLoader(this@loadChannelEpg, playlistId)(this)
                }
            }
        }
    }
    return Unit
}
