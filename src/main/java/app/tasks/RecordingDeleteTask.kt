package app.tasks

import app.di.Migrations
import android.net.Uri
import app.recording.DownloadAction
import app.recording.DownloadController
import de.melsaren.R
import de.melsaren.data.local.RecordingEntity
import de.melsaren.ui.SeriesDetailActivity
import java.io.File

class RecordingDeleteTask(
    private val entity: RecordingEntity,
    private val activity: SeriesDetailActivity,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form RecordingActionLambda launches with a trailing continuation, which is not used. */
    constructor(entity: RecordingEntity, activity: SeriesDetailActivity, completion: kotlin.coroutines.Continuation<*>?) : this(entity, activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        if (entity.status == "downloading" || entity.status == "queued") {
            // A running or queued download is cancelled by the download worker
            DownloadController.activeRecordingId = entity.id
            DownloadController.currentAction = DownloadAction.CANCEL
        } else {
            // Errors while deleting the file are swallowed, and the database row is removed either
            // way.
            deleteRecordingFileAndRow(activity, entity)
        }
        // This runs on both branches, so a cancelled download also refreshes the view and shows
        // the deleted toast.
        activity.loadWatchStatus()
        activity.showToast(activity.getString(R.string.rec_deleted))
    }
}

/** Deletes the recording's file (a content:// Uri or a file path), then its row. */
internal suspend fun deleteRecordingFileAndRow(context: android.content.Context, entity: RecordingEntity) {
    runCatching {
        if (entity.localUri.startsWith("content://")) {
            context.contentResolver.delete(Uri.parse(entity.localUri), null, null)
        } else {
            // delete() never returns null, so the raw-path fallback runs only when the
            // parsed Uri has no path.
            Uri.parse(entity.localUri).path?.let { File(it) }?.delete()
                ?: File(entity.localUri).delete()
        }
    }
    Migrations.getContainer(context).database.recordingDao().deleteById(entity.id)
}
