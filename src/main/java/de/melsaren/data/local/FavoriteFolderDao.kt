/*
 * Declares the suspend queries behind favourites folders in the tv, vod and series modules.
 * Folders carry a module type and a position. Each member kind (channel, channel group, film,
 * series) points at a folder plus a playlist and has its own next-position query, which
 * ChannelRepository uses to append new members at the end. Lookups by stream, series or group
 * return lists of folder ids because one item may sit in several folders. Deleting a folder means
 * clearing its four member kinds before deleteFolder, as ChannelRepository.deleteSeries does in
 * one transaction.
 */
package de.melsaren.data.local

/**
 * Favourite folders and their channel, group, film and series members (fav_folder, fav_member,
 * fav_group_member, vod_fav_member, series_fav_member); favoriteDao() returns a FavoriteDao.
 */
interface FavoriteFolderDao {
    suspend fun countFavoriteFolders(moduleType: String): Int
    suspend fun deleteFolder(id: Long)
    suspend fun deleteGroupMembersOf(folderId: Long)
    suspend fun deleteGroupMembersOfPlaylist(playlistId: Long)
    suspend fun getAllFolders(): List<FavFolderEntity>
    suspend fun getFoldersByModule(moduleType: String): List<FavFolderEntity>
    suspend fun getSeriesIdsByPlaylist(playlistId: Long): List<Long>
    suspend fun getVodStreamIdsByPlaylist(playlistId: Long): List<Long>
    suspend fun getFolderIdForStream(streamId: Long, playlistId: Long): List<Long>
    /**
     * Group membership is keyed by playlist and category id text, not by a stream id.
     */
    suspend fun getGroupFolderId(playlistId: Long, categoryId: String): List<Long>
    suspend fun getGroupCategoryIds(folderId: Long, playlistId: Long): List<String>
    suspend fun insertFolder(entity: FavFolderEntity): Long
    suspend fun getMembersOfFolder(folderId: Long): List<FavMemberRef>
    suspend fun getNextFolderPosition(moduleType: String): Int
    /**
     * Counts per folder and playlist, unlike the other member position queries, which take only a
     * folder.
     */
    suspend fun getNextGroupMemberPosition(folderId: Long, playlistId: Long): Int
    suspend fun getNextMemberPosition(folderId: Long): Int
    suspend fun getNextSeriesMemberPosition(folderId: Long): Int
    suspend fun getNextVodMemberPosition(folderId: Long): Int
    suspend fun removeGroupMember(folderId: Long, categoryId: String, playlistId: Long)
    suspend fun removeMember(folderId: Long, streamId: Long, playlistId: Long)
    suspend fun removeSeriesMember(folderId: Long, seriesId: Long, playlistId: Long)
    suspend fun removeVodMember(folderId: Long, streamId: Long, playlistId: Long)
    suspend fun insertGroupMember(entity: FavGroupMemberEntity)
    suspend fun insertMember(entity: FavMemberEntity)
    suspend fun getSeriesFolderId(seriesId: Long, playlistId: Long): List<Long>
    suspend fun getSeriesMemberRefs(folderId: Long): List<SeriesFavMemberRef>
    suspend fun insertSeriesMember(entity: SeriesFavMemberEntity)
    /**
     * Writes a folder's position directly; ChannelRepository.updatePositions passes list indexes
     * 0, 1, 2…
     */
    suspend fun setFolderPosition(id: Long, position: Int)
    suspend fun setMemberPosition(folderId: Long, streamId: Long, playlistId: Long, position: Int)
    suspend fun deleteMembersOf(folderId: Long)
    suspend fun deleteMembersOfPlaylist(playlistId: Long)
    suspend fun insertVodMember(entity: VodFavMemberEntity)
    suspend fun getVodFolderId(streamId: Long, playlistId: Long): List<Long>
    suspend fun getVodMemberRefs(folderId: Long): List<VodFavMemberRef>
    suspend fun deleteVodMembersOf(folderId: Long)
    suspend fun deleteVodMembersOfPlaylist(playlistId: Long)
    suspend fun deleteSeriesMembersOf(folderId: Long)
    suspend fun deleteSeriesMembersOfPlaylist(playlistId: Long)
    suspend fun updateFolder(entity: FavFolderEntity)
}
