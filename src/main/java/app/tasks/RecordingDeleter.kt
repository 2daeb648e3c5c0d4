/*
 * Cancels or removes the movie recording tied to the detail screen's stream and playlist, then
 * resets the screen's download state. The class wraps this as a suspend lambda so it can be
 * launched as a coroutine body.
 */
package app.tasks

import android.net.Uri
import android.view.View
import app.di.Migrations
import app.recording.DownloadAction
import app.recording.DownloadController
import de.melsaren.R
import de.melsaren.data.local.RecordingDaoImpl
import de.melsaren.ui.VodDetailActivity
import java.io.File

internal suspend fun deleteRecording(activity: VodDetailActivity) {
        val dao = Migrations.getContainer(activity).database.recordingDao()
        // If there is no matching recording, the call ends with no change to the UI.
        val existing = dao.findBySourceAndPlaylist("movie", activity.streamId.toString(), activity.playlistId) ?: return
        // A downloading or queued recording is not deleted here. It is flagged to
        // DownloadController for cancelling, and its row stays.
        if (existing.status.equals("downloading") || existing.status.equals("queued")) {
            DownloadController.activeRecordingId = existing.id
            DownloadController.currentAction = DownloadAction.CANCEL
        } else {
            // The file path comes from the parsed URI, or from the raw localUri when that has no
            // path. runCatching keeps a failed file delete from skipping the row removal.
            runCatching { File(Uri.parse(existing.localUri).path ?: existing.localUri).delete() }
            dao.deleteById(existing.id)
        }
        // Both branches reach this download-state reset.
        activity.downloadId = -1L
        activity.updateDownloadStatus("none", 0)
        activity.findViewById<View>(R.id.tvDownloadProgress).visibility = View.GONE
    }

/** The form VodExtrasClickHandler launches: runs deleteRecording; the continuation is not used. */
internal class RecordingDeleter(val activity: VodDetailActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: VodDetailActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = deleteRecording(activity)
}
