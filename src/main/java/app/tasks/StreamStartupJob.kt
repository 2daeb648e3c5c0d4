/*
 * Prepares VOD playback in the stream player by working out a start position and then either
 * starting playback there at once or, when a handoff delay is set, first covering the screen with
 * a hint view and a countdown. The stored resume position is used only when no positive start was
 * passed, the VOD extras feature is allowed and a resume key exists; otherwise playback starts at
 * 0.
 */
package app.tasks

import android.widget.FrameLayout
import android.widget.TextView
import app.di.Migrations
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.ui.StreamPlayerActivity
import kotlin.jvm.internal.Ref

internal suspend fun streamStartupJob(activity: StreamPlayerActivity) {
    // Falls back to 1 when the setting can't be read
    activity.episodeLoaded = runCatching { Migrations.getContainer(activity).accountRepository.readMaxConnections() }.getOrDefault(1) <= 1
    var startPos = activity.startPosition
    if (startPos <= 0L) {
        val key = activity.resumeKey
        startPos = if (FeatureGate.isAllowed(ProFeature.VOD_EXTRAS) && key != null) {
            Migrations.getContainer(activity).accountRepository.readResumeLong(key)
        } else {
            0L
        }
    }
    val delay = activity.handoffDelayMs
    if (delay > 0) {
        activity.lastReportedPosition = startPos
        val runnable = ResumePlaybackTask(activity, startPos, 1)
        val hint = TextView(activity)
        hint.setTextColor(-1)
        hint.setTextSize(22f)
        hint.setGravity(17)
        hint.setBackgroundColor(-872415232)
        hint.setPadding(activity.dpToPx(40f), activity.dpToPx(40f), activity.dpToPx(40f), activity.dpToPx(40f))
        hint.setClickable(true)
        hint.setFocusable(true)
        activity.addContentView(hint, FrameLayout.LayoutParams(-1, -1))
        activity.seekHintView = hint
        activity.pendingDialog = runnable
        activity.playerView.hideController()
        val cd = Ref.IntRef()
        // Countdown in whole seconds, rounded up and at least 1; e.g. 2,500 ms gives 3.
        cd.element = Math.ceil(delay / 1000.0).toInt().coerceAtLeast(1)
        activity.seekHintRunnable = androidx.room.s_2(cd, activity, runnable, hint, 2)
        activity.seekHintRunnable?.run()
    } else {
        StreamPlayerActivity.prepareVod(activity, startPos)
    }
    return
}
