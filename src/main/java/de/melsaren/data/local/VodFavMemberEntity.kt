package de.melsaren.data.local

/** A film in a favourites folder: a row of vod_fav_member, keyed by (folderId, streamId, playlistId). */
data class VodFavMemberEntity(
    val folderId: Long,
    val streamId: Long,
    val playlistId: Long,
    val position: Int
)
