/*
 * Queues a live recording of the channel. It builds a .ts path under the app's external
 * "recordings" folder and stores a row with status "queued". It then keeps the DAO's return value
 * on the activity, starts the download service and shows a toast. The private builder below maps
 * this call's parameter names onto the entity's field names.
 */
package app.tasks

import android.net.Uri
import de.melsaren.R
import de.melsaren.data.local.ChannelEntity
import de.melsaren.data.local.RecordingEntity
import de.melsaren.ui.PlayerActivity
import app.di.Migrations
import app.recording.DownloadController
import java.io.File

class RecordingStarter(
    private val activity: PlayerActivity,
    private val channel: ChannelEntity,
) {
    suspend operator fun invoke() {
        val dao = Migrations.getContainer(activity).database.recordingDao()
        // mkdirs creates the folder when it is missing. Its result is not checked, so a folder
        // that already exists is fine.
        val dir = File(activity.getExternalFilesDir(null), "recordings").apply { mkdirs() }
        val base = PlayerActivity.resolveRecordingTitle(activity, channel)
        // The ".ts" suffix matches the extension stored with the row.
        val fileName = PlayerActivity.buildRecordingFileName(activity, base) + ".ts"
        val recording = RecordingEntity(
            kind = "recording",
            streamUrl = channel.name,
            title = base,
            sourceTitle = channel.icon,
            streamType = "live",
            streamId = channel.streamId.toString(),
            playlistId = channel.playlistId,
            localPath = Uri.fromFile(File(dir, fileName)).toString(),
            extension = "ts",
            status = "queued",
        )
        // The row is written before the service starts, so it is already stored as queued when the
        // service is launched.
        activity.pendingRecordTime = dao.updateRecording(recording)
        DownloadController.startDownloadService(activity)
        activity.showToast(activity.getString(R.string.toast_added_recording_queue))
    }
}

/** The queued row under the names this call gives its parts (title/subtitle/poster/source as the entity stores them). */
private fun RecordingEntity(
    kind: String, streamUrl: String, title: String, sourceTitle: String?, streamType: String,
    streamId: String, playlistId: Long, localPath: String, extension: String, status: String,
): RecordingEntity = RecordingEntity(
    type = kind, programTitle = title, programDescription = streamUrl, channelLogo = sourceTitle, channelName = streamType,
    channelId = streamId, playlistId = playlistId, outputPath = localPath, outputExtension = extension, status = status,
)
