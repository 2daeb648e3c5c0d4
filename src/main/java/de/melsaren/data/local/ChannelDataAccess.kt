/*
 * A suspend contract for reading, counting, clearing, inserting and annotating channel rows,
 * either across every playlist or scoped by playlist id and lists of stream ids.
 */
package de.melsaren.data.local

/** Live channels (table channel); channelDao() returns a ChannelDao typed as this interface. */
interface ChannelDataAccess {
    suspend fun getAll(): List<ChannelEntity>
    suspend fun getForPlaylist(playlistId: Long): List<ChannelEntity>
    suspend fun getByStreamIds(streamIds: List<Long>): List<ChannelEntity>
    suspend fun getForPlaylistByStreamIds(streamIds: List<Long>, playlistId: Long): List<ChannelEntity>
    suspend fun clearAll()
    suspend fun clearForPlaylist(playlistId: Long)
    suspend fun countForPlaylist(playlistId: Long): Int
    suspend fun getFavorites(): List<ChannelEntity>
    suspend fun getWithOverrides(): List<ChannelEntity>
    suspend fun setEpgOverride(playlistId: Long, streamId: Long, epgSrcStreamId: Long?, epgSource: String?)
    /**
     * Unlike setEpgOverride, the icon comes first and the playlist and stream pair follows, so
     * callers passing positional arguments must keep this order.
     */
    suspend fun setIconOverride(icon: String?, playlistId: Long, streamId: Long)
    suspend fun insertAll(channels: List<ChannelEntity>)
}
