/*
 * Acts on a recording by its current status, reread from the database. Completed and unknown
 * statuses open it. Downloading or queued recordings are marked for pausing through
 * DownloadController's shared fields. Failed or paused recordings are set back to queued, and the
 * download service is started. Both download branches first require the downloads pro feature and
 * do nothing when it is refused.
 */
package app.tasks

import android.widget.Toast
import app.di.Migrations
import app.recording.DownloadAction
import app.recording.DownloadController
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.local.RecordingEntity
import de.melsaren.ui.RecordingsActivity

class RecordingStatusHandleAction(
    private val entity: RecordingEntity,
    private val activity: RecordingsActivity,
) {
    suspend fun run() {
        // When no row matches the id, the passed entity and its status are used instead.
        val merged = Migrations.getContainer(activity).database.recordingDao().getRecordingById(entity.id) ?: entity
        when (merged.status) {
            "completed" -> RecordingsActivity.openRecording(activity, merged)
            "downloading", "queued" -> {
                if (!FeatureGate.requireFeature(activity, ProFeature.DOWNLOADS)) return
                // Ask the download service to pause this recording
                DownloadController.activeRecordingId = merged.id
                DownloadController.currentAction = DownloadAction.PAUSE
                Toast.makeText(activity, activity.getString(R.string.rec_downloading), Toast.LENGTH_SHORT).show()
            }
            "failed", "paused" -> {
                if (!FeatureGate.requireFeature(activity, ProFeature.DOWNLOADS)) return
                // Re-queue the recording and make sure the download service runs
                Migrations.getContainer(activity).database.recordingDao().setStatus(merged.id, "queued")
                DownloadController.startDownloadService(activity)
            }
            else -> RecordingsActivity.openRecording(activity, merged)
        }
    }
}
