package de.melsaren.data.local

/** One film of a playlist: a row of vod_stream, keyed by (streamId, playlistId). */
data class VodStreamEntity(
    val streamId: Long,
    val playlistId: Long,
    val name: String,
    val icon: String?,
    val rating: String?,
    val categoryId: String?,
    val ext: String?,
    val num: Int,
    val genre: String?,
    val releaseDate: String?,
    val enriched: Boolean,
    val added: String?,
    val cast: String?
)
