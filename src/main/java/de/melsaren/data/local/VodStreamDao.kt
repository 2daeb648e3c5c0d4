/*
 * Reads, counts, searches and replaces the films and film categories of each playlist. It also
 * records details fetched later per film: cast alone, or genre, release date and cast together.
 */
package de.melsaren.data.local

/** Films and their categories (vod_stream, vod_category); vodDao() returns a VodStreamDaoImpl. */
interface VodStreamDao {
    suspend fun getStreamsByPlaylist(playlistId: Long): List<VodStreamEntity>
    suspend fun getStreamsPageByPlaylist(playlistId: Long): List<VodStreamEntity>
    suspend fun getStreamsByCategory(playlistId: Long, categoryId: String): List<VodStreamEntity>
    suspend fun getStreamsPageByCategory(playlistId: Long, categoryId: String): List<VodStreamEntity>
    /**
     * Same lookup as getStreamsByStreamIdList with the arguments swapped; vodByIds uses this one
     * and vodInFolder the other.
     */
    suspend fun getStreamsByStreamIds(playlistId: Long, streamIds: List<Long>): List<VodStreamEntity>
    suspend fun getStreamsByStreamIdList(streamIds: List<Long>, playlistId: Long): List<VodStreamEntity>
    suspend fun getCategories(playlistId: Long): List<VodCategoryEntity>
    suspend fun clearCategories(playlistId: Long)
    suspend fun clearStreams(playlistId: Long)
    suspend fun insertCategories(categories: List<VodCategoryEntity>)
    suspend fun insertStreams(streams: List<VodStreamEntity>)
    suspend fun countStreams(playlistId: Long): Int
    suspend fun searchStreams(playlistId: Long, query: String): List<VodStreamEntity>
    suspend fun setCast(cast: String?, streamId: Long, playlistId: Long)
    suspend fun setEnrichment(streamId: Long, playlistId: Long, genre: String?, releaseDate: String?, cast: String?)
    /**
     * enrichVodStreams asks for 50 at a time and passes each result to setEnrichment.
     */
    suspend fun getUnenrichedStreams(playlistId: Long, limit: Int): List<VodStreamEntity>
}
