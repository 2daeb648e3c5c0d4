package de.melsaren.data.repo

import de.melsaren.data.XtreamCredentials

/**
 * Reichert den Eintrag an und holt danach das Backdrop erneut; Fehler beider Schritte
 * werden ignoriert.
 */
internal suspend fun ChannelRepository.syncPlaylist(c: XtreamCredentials, playlistId: Long) {
    // Each step has its own runCatching, so a failed enrichment still lets the backdrop retry run.
    runCatching { enrichVodStreams(c, playlistId, 0L) }
    runCatching { retryBackdropFetch(c, playlistId) }
}
