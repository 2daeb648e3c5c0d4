/*
 * Reads one stream's watch row for a day, writes rows, and deletes rows by age or by playlist.
 */
package de.melsaren.data.local

/** Daily watch time per stream (table watch_stat); watchStatDao() returns a WatchStatDaoImpl. */
interface WatchStatDao {
    suspend fun insert(entity: WatchStatEntity)
    suspend fun get(streamId: Long, playlistId: Long, day: Long): WatchStatEntity?
    suspend fun deleteBefore(minDay: Long)
    suspend fun clearForPlaylist(playlistId: Long)
}
