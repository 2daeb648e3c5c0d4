/*
 * A suspend contract for storing and reading category order rows, scoped by a module type string
 * and a playlist id.
 */
package de.melsaren.data.local

/** User order of categories per module and playlist (table category_order). */
interface CategoryOrderDao {
    suspend fun clearForPlaylist(playlistId: Long)
    suspend fun getOrders(moduleType: String, playlistId: Long): List<CategoryOrderEntity>
    suspend fun insertOrder(entity: CategoryOrderEntity)
    suspend fun replaceOrders(moduleType: String, playlistId: Long)
}
