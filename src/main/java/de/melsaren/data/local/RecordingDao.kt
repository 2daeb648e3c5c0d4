/*
 * Queries and updates recording rows: queued ones, all of them, one by id or by source and
 * playlist, and series with completed episode downloads.
 */
package de.melsaren.data.local

/** Recordings and downloads (table recording); recordingDao() returns a RecordingDaoImpl. */
interface RecordingDao {
    suspend fun getQueuedRecordings(): List<RecordingEntity>
    suspend fun getAllRecordings(): List<RecordingEntity>
    suspend fun getRecordingById(id: Long): RecordingEntity?
    suspend fun getSeriesIdsWithCompletedEpisodes(playlistId: Long): List<Long>
    suspend fun deleteById(id: Long)
    suspend fun findBySourceAndPlaylist(sourceType: String, sourceId: String, playlistId: Long): RecordingEntity?
    suspend fun updateRecording(recording: RecordingEntity): Long
    suspend fun setStatus(id: Long, status: String)
    /**
     * Status, progress, byte counts and error text are written in one call; error may be null.
     */
    suspend fun updateProgress(id: Long, status: String, progress: Int, bytesDownloaded: Long, totalBytes: Long, error: String?)
}
