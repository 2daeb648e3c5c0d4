/*
 * Reads series items and categories per playlist (all, by category, by series ids, by search
 * term), counts them, and replaces them through clear and insert calls.
 */
package de.melsaren.data.local

/** Series categories and items; seriesDao() returns a SeriesDaoImpl typed as this interface. */
interface SeriesDao {
    suspend fun getItemsByPlaylist(playlistId: Long): List<SeriesItemEntity>
    suspend fun getFirstItemsByPlaylist(playlistId: Long): List<SeriesItemEntity>
    suspend fun getItemsByPlaylistAndCategory(playlistId: Long, categoryId: String): List<SeriesItemEntity>
    suspend fun getFirstItemsByPlaylistAndCategory(playlistId: Long, categoryId: String): List<SeriesItemEntity>
    /**
     * Same lookup as getItemsBySeriesIds with the arguments swapped; ChannelRepository.itemsByIds
     * uses this order.
     */
    suspend fun getItemsByPlaylistAndSeriesIds(playlistId: Long, seriesIds: List<Long>): List<SeriesItemEntity>
    /**
     * favFolderItems calls this once for each playlist among a folder's series members.
     */
    suspend fun getItemsBySeriesIds(seriesIds: List<Long>, playlistId: Long): List<SeriesItemEntity>
    suspend fun getCategoriesByPlaylist(playlistId: Long): List<SeriesCategoryEntity>
    suspend fun clearCategories(playlistId: Long)
    suspend fun clearItems(playlistId: Long)
    suspend fun countItemsByPlaylist(playlistId: Long): Int
    /**
     * ChannelRepository.retryBackdropFetch reloads the series catalogue only when this is 0.
     */
    suspend fun countItemsWithBackdrop(playlistId: Long): Int
    suspend fun searchItems(playlistId: Long, searchTerm: String): List<SeriesItemEntity>
    suspend fun insertCategories(categories: List<SeriesCategoryEntity>)
    suspend fun insertItems(items: List<SeriesItemEntity>)
}
