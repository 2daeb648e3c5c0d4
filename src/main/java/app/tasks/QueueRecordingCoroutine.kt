package app.tasks

import app.di.Migrations
import app.recording.DownloadController
import de.melsaren.R
import de.melsaren.data.local.RecordingEntity
import de.melsaren.ui.SeriesDetailActivity

/** Sets the recording's status to "queued", starts the download controller, then confirms with a message. */
internal class QueueRecordingCoroutine(val entity: RecordingEntity, val activity: SeriesDetailActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form RecordingActionLambda launches with a trailing continuation, which is not used. */
    constructor(entity: RecordingEntity, activity: SeriesDetailActivity, completion: kotlin.coroutines.Continuation<*>?) : this(entity, activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()


    suspend operator fun invoke() {
        // The status is written first, and the service is started only after that write returns.
        Migrations.getContainer(activity).database.recordingDao().setStatus(entity.id, "queued")
        DownloadController.startDownloadService(activity)
        // The confirmation reuses the queue button's label string.
        activity.showToast(activity.getString(R.string.rec_btn_queue))
    }
}
