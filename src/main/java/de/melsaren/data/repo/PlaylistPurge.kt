/*
 * Deletes the stored rows linked to one playlist id through the channel, category, VOD, series,
 * watch-stat, favorite and category-order DAOs, then removes the playlist itself.
 */
package de.melsaren.data.repo

suspend fun PlaylistPurge(repo: ChannelRepository, id: Long) {
    val db = repo.db
    db.channelDao().clearForPlaylist(id)
    db.categoryDao().clearForPlaylist(id)
    db.vodDao().clearStreams(id)
    db.seriesDao().clearItems(id)
    db.vodDao().clearCategories(id)
    db.seriesDao().clearCategories(id)
    db.watchStatDao().clearForPlaylist(id)
    db.favoriteDao().deleteMembersOfPlaylist(id)
    db.favoriteDao().deleteGroupMembersOfPlaylist(id)
    db.favoriteDao().deleteVodMembersOfPlaylist(id)
    db.favoriteDao().deleteSeriesMembersOfPlaylist(id)
    db.categoryOrderDao().clearForPlaylist(id)
    // The playlist row is deleted last, after every other table has been cleared for this id.
    db.playlistDao().deleteById(id)
}
