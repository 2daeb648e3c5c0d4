package app.recording

import android.content.BroadcastReceiver.PendingResult
import android.content.Context

/**
 * Enqueues the scheduled recording and always finishes the broadcast's pending result.
 */
internal suspend fun recordingTriggerJob(context: Context, schedId: Long, result: PendingResult) {
    try {
        RecordingScheduler.enqueueRecording(context, schedId)
    } finally {
        // Finishing here releases the broadcast even when enqueueing throws.
        result.finish()
    }
}
