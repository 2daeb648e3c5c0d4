package de.melsaren.data.repo

/**
 * Deletes every row tied to playlist id across all DAOs, and removes the playlist row itself last.
 */
suspend fun PlaylistPurge(repo: ChannelRepository, id: Long) {
    val db = repo.db
    db.channelDao().deleteChannelsByPlaylist(id)
    db.channelDao().deleteCategoriesByPlaylist(id)
    db.channelDao().deleteVodByPlaylist(id)
    db.channelDao().deleteSeriesByPlaylist(id)
    db.epgDao().deleteByPlaylist(id)
    db.historyDao().deleteWatchedByPlaylist(id)
    db.historyDao().deletePositionsByPlaylist(id)
    db.favoriteDao().deleteFavoritesByPlaylist(id)
    db.favoriteDao().deleteFavoriteFoldersByPlaylist(id)
    db.episodeDao().deleteByPlaylist(id)
    db.seasonDao().deleteByPlaylist(id)
    db.sourceStateDao().deleteByPlaylist(id)
    db.playlistDao().deleteById(id)
}
