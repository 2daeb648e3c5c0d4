/*
 * Starts a recording of a channel into a .ts file in the app's external recordings folder. It
 * stores the file, channel and label on the activity and hands the file and a start time to the
 * recorder through pendingRaw. When an info triple is given, it also schedules a player action for
 * 5 s after that triple's third value.
 */
package app.tasks

import app.timeshift.TimeshiftRecorder
import de.melsaren.R
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity
import java.io.File

internal suspend fun startRecordingJob(
    info: Triple<String?, Long, Long>?,
    activity: PlayerActivity,
    channel: ChannelEntity,
    recorder: TimeshiftRecorder,
    useDefaultStart: Boolean
) {
    // A blank label falls back to the channel's name
    val fileName = info?.first?.takeUnless { it.isBlank() } ?: PlayerActivity.resolveChannelName(activity, channel)
    val dir = File(activity.getExternalFilesDir(null), "recordings")
    dir.mkdirs()
    val file = File(dir, PlayerActivity.buildRecordingFileName(activity, fileName) + ".ts")

    activity.cacheFile = file
    activity.currentChannel2 = channel
    activity.currentSourceUrl = fileName

    val ringOldest = recorder.oldestStartMs
    // The requested start is raised to the oldest buffered time, e.g. 1,000 with oldest 4,000
    // gives 4,000; without info the start is 0 only if useDefaultStart is set, else null.
    val startTime = info?.let { maxOf(it.second, ringOldest) } ?: if (useDefaultStart) 0L else null

    if (info != null && ringOldest > 0 && info.second < ringOldest) {
        // Minutes of the requested span no longer buffered, at least 1; e.g. a 90,000 ms gap gives
        // 1.
        val minutes = ((ringOldest - info.second) / 60000).coerceAtLeast(1)
        activity.setSortOrder(activity.getString(R.string.recording_ring_note, minutes))
    }

    recorder.pendingRaw = Pair(file, startTime)
    app.util.LogBuilder.toastRes(activity, R.string.recording_running, "getString(...)")

    // The earlier pending task is cancelled first, so only the new one can fire.
    activity.hideControlsTask?.let { activity.mainHandler.removeCallbacks(it) }
    activity.hideControlsTask = null
    if (info != null) {
        // No task is posted when that moment has already passed.
        val delay = info.third + 5000L - System.currentTimeMillis()
        if (delay > 0) {
            val task = PlayerActionRunnable(activity, 2)
            activity.hideControlsTask = task
            activity.mainHandler.postDelayed(task, delay)
        }
    }
    activity.refreshThumbnail()
    return
}

/** The form ChannelAction launches: runs startRecordingJob; the continuation is not used. */
internal class StartRecordingJob(val info: Triple<String?, Long, Long>?, val activity: PlayerActivity, val channel: ChannelEntity, val recorder: TimeshiftRecorder, val useDefaultStart: Boolean) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(info: Triple<String?, Long, Long>?, activity: PlayerActivity, channel: ChannelEntity, recorder: TimeshiftRecorder, useDefaultStart: Boolean, completion: kotlin.coroutines.Continuation<*>?) : this(info, activity, channel, recorder, useDefaultStart)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = startRecordingJob(info, activity, channel, recorder, useDefaultStart)
}
