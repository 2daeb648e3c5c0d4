/*
 * Stores playlists and reads all of them, only enabled ones, or one by id (null when absent).
 */
package de.melsaren.data.local

/** Playlists (table playlist); playlistDao() returns a PlaylistDaoImpl typed as this interface. */
interface PlaylistDao {
    /**
     * Returns the row id, which ChannelRepository uses to read the row back.
     */
    suspend fun insertPlaylist(playlist: PlaylistEntity): Long
    suspend fun deleteById(id: Long)
    suspend fun setEnabled(id: Long, enabled: Boolean)
    suspend fun getAllPlaylists(): List<PlaylistEntity>
    suspend fun getEnabledPlaylists(): List<PlaylistEntity>
    suspend fun getPlaylistById(id: Long): PlaylistEntity?
}
