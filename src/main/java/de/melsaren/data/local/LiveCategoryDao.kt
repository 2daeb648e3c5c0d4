/*
 * Reads, inserts and clears the live TV categories stored for each playlist; clearAll drops them
 * for every playlist.
 */
package de.melsaren.data.local

/** Live TV categories; categoryDao() returns a LiveCategoryDaoImpl typed as this interface. */
interface LiveCategoryDao {
    suspend fun insertCategories(items: List<LiveCategoryEntity>)
    suspend fun getCategories(playlistId: Long): List<LiveCategoryEntity>
    suspend fun clearForPlaylist(playlistId: Long)
    suspend fun clearAll()
}
