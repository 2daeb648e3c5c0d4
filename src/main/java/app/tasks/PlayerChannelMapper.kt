package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

/**
 * Finds the channel's current programme, from local storage first, otherwise through the current playlist.
 */
internal suspend fun PlayerActivity.mapPlayerChannel(channel: ChannelEntity) {
    val container = Migrations.getContainer(this)
    // The EPG source stream takes precedence over the channel's own stream.
    val epgSourceId = channel.epgSrcStreamId ?: channel.streamId
    val localItems = container.playlistRepository.removeExpired(epgSourceId)
    // Local entries with no current programme also fall through to the playlist fetch.
    val currentProg = if (localItems.isNotEmpty()) findCurrentProgramme(localItems) else null

    if (currentProg != null) {
        epgCache[channel.streamId] = currentProg
        return
    }

    // Fallback: fetch through the playlist if nothing is stored locally
    val playlist = currentPlaylist ?: return
    val hasEpg = !(channel.epgSrcEpgId ?: channel.epgChannelId).isNullOrBlank()
    // A null or blank EPG id skips fetching and leaves epgCache unchanged.
    if (!hasEpg) return

    val localId = channel.epgSrcStreamId ?: channel.streamId
    // Cached under the channel's own streamId; a null result caches nothing.
    fetchCurrentProgramme(playlist, localId)?.let { epgCache[channel.streamId] = it }
}
