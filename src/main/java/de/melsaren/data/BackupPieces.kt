package de.melsaren.data

import de.melsaren.data.local.FavoriteFolderDao

/*
 * Named-argument forms of the Java Room entities, the favourites DAO members and the backup
 * fields under the names BackupRepository uses.
 */

internal fun FavFolderEntity(id: Long = 0L, name: String, position: Int, moduleType: String = "tv") =
    de.melsaren.data.local.FavFolderEntity(id, name, position, moduleType)

internal fun FavMemberEntity(folderId: Long, streamId: Long, playlistId: Long, position: Int) =
    de.melsaren.data.local.FavMemberEntity(folderId, streamId, playlistId, position)

internal fun FavGroupMemberEntity(folderId: Long, categoryId: String, playlistId: Long, position: Int) =
    de.melsaren.data.local.FavGroupMemberEntity(folderId, categoryId, playlistId, position)

internal fun SeriesFavMemberEntity(folderId: Long, seriesId: Long, playlistId: Long, position: Int) =
    de.melsaren.data.local.SeriesFavMemberEntity(folderId, seriesId, playlistId, position)

internal fun PlaylistEntity(name: String, server: String, username: String, password: String, scheme: String, port: Int) =
    de.melsaren.data.local.PlaylistEntity(0L, name, server, username, password, scheme, port, 0, 0, true)

internal suspend fun FavoriteFolderDao.getFolderRows(folderId: Long) = getMembersOfFolder(folderId)
internal suspend fun FavoriteFolderDao.getGroupMemberIds(folderId: Long, playlistId: Long) = getGroupCategoryIds(folderId, playlistId)
internal suspend fun FavoriteFolderDao.deleteGroupMembers(folderId: Long) = deleteGroupMembersOf(folderId)
internal suspend fun FavoriteFolderDao.deleteMembers(folderId: Long) = deleteMembersOf(folderId)
internal suspend fun FavoriteFolderDao.deleteVodMembers(folderId: Long) = deleteVodMembersOf(folderId)
internal suspend fun FavoriteFolderDao.deleteSeriesMembers(folderId: Long) = deleteSeriesMembersOf(folderId)
internal suspend fun FavoriteFolderDao.nextFolderPosition(moduleType: String) = getNextFolderPosition(moduleType)

/** The JSON key of the watch history is "verlauf". */
internal val BackupData.watchHistory: HistoryBackupItem? get() = verlauf

internal fun FavFolderBackupItem.copyWithPlaylistIds(playlistIds: ArrayList<Long>): FavFolderBackupItem =
    FavFolderBackupItem.copyWithPlaylistIds(this, playlistIds)

internal val ResumeBackupItem.streamId: String get() = id
internal val ResumeBackupItem.positionMs: Long get() = posMs
internal val ResumeBackupItem.durationMs: Long get() = durMs
