/*
 * Saves a finished live recording of a file as a completed row and shows a toast. The current
 * channel, when present, supplies name, icon, stream id and playlist id; without one the stream id
 * becomes "0" and the playlist id 0. The private RecordingEntity builder maps these named parts
 * onto the entity's positional constructor and stamps the current time.
 */
package app.tasks

import android.net.Uri
import de.melsaren.R
import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.data.local.RecordingDaoImpl
import de.melsaren.data.local.RecordingEntity
import de.melsaren.ui.PlayerActivity
import java.io.File

internal suspend fun PlayerActivity.saveRecording(title: String, currentChannel: ChannelEntity?, file: File): Any? {
    // The cast throws ClassCastException if the container's DAO is some other implementation.
    val db = Migrations.getContainer(this)
            .database.recordingDao() as RecordingDaoImpl
    // Id and the remaining fields keep the entity's defaults
    val entity = RecordingEntity(
        type = "recording",
        title = title,
        channelName = currentChannel?.getName(),
        channelIcon = currentChannel?.getIcon(),
        source = "live",
        streamId = currentChannel?.getStreamId()?.toString() ?: "0",
        playlistId = currentChannel?.getPlaylistId() ?: 0L,
        uri = Uri.fromFile(file).toString(),
        format = "ts",
        status = "completed",
        progress = 100,
        downloadedBytes = file.length(),
        totalBytes = file.length()
    )
    // Both byte counts come from the same file.length() call pattern, so a 5000000-byte file is
    // stored as 5000000 of 5000000 at progress 100.
    db.updateRecording(entity)
    app.util.LogBuilder.toastRes(this, R.string.shape_rectangle, "getString(...)")
    return Unit
}

/** The saved-recording row under the names saveRecording gives its parts; id, series id, resume and error keep their defaults. */
private fun RecordingEntity(
    type: String, title: String, channelName: String?, channelIcon: String?, source: String, streamId: String,
    playlistId: Long, uri: String, format: String, status: String, progress: Int, downloadedBytes: Long, totalBytes: Long,
): RecordingEntity = RecordingEntity(
    0L, type, title, channelName, channelIcon, source, streamId, 0L, playlistId,
    uri, format, status, progress, downloadedBytes, totalBytes, 0L, System.currentTimeMillis(), null,
)
