/*
 * Fills channelLogos under the channel's streamId. It uses the entries from removeExpired for the
 * EPG source id when there are any, and otherwise calls fetchEpgItems with the current playlist.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the channel's EPG entries, from local storage first, otherwise through the current playlist.
 */
internal suspend fun PlayerActivity.loadChannelLogos(channel: ChannelEntity) {
    val container = Migrations.getContainer(this)
    val epgSourceId = channel.epgSrcStreamId ?: channel.streamId
    val localItems = container.playlistRepository.removeExpired(epgSourceId)

    if (localItems.isNotEmpty()) {
        val mapped = withContext(Dispatchers.Default) { localItems.toProgrammeList() }
        channelLogos[channel.streamId] = mapped
        return
    }

    val playlist = currentPlaylist ?: return
    // The fallback needs a non-blank EPG id, taken from epgSrcEpgId or else from epgChannelId;
    // without one, nothing is written.
    val hasEpg = !(channel.epgSrcEpgId ?: channel.epgChannelId).isNullOrBlank()
    if (!hasEpg) return

    val localId = channel.epgSrcStreamId ?: channel.streamId
    fetchEpgItems(playlist, localId)?.let { channelLogos[channel.streamId] = it }
}
