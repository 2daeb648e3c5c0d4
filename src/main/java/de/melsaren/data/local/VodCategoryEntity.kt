package de.melsaren.data.local

/** One film category of a playlist: a row of vod_category, keyed by (categoryId, playlistId). */
data class VodCategoryEntity(
    val categoryId: String,
    val playlistId: Long,
    val name: String,
    val sortIndex: Int
)
