package de.melsaren.data.local

/** Watch time of one stream on one day: a row of watch_stat, keyed by (streamId, playlistId, day). */
data class WatchStatEntity(
    val streamId: Long,
    val playlistId: Long,
    val day: Long,
    val watchedMs: Long,
    val sessions: Int
)
