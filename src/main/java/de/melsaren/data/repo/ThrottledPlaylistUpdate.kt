package de.melsaren.data.repo

import de.melsaren.data.XtreamCredentials

/** Runs the repository's throttled update of one playlist. */
suspend fun ThrottledPlaylistUpdate(repo: ChannelRepository, account: XtreamCredentials, playlistId: Long, throttleMs: Long) {
    // throttleMs is passed through unchanged to enrichVodStreams.
    repo.enrichVodStreams(account, playlistId, throttleMs)
}
