/*
 * No-argument callback that cancels the first stored recording schedule matching a channel and
 * start time, then shows a fixed toast. The match compares the schedule's stream id with channelId
 * and its start with startSeconds converted to milliseconds.
 */
package app.tasks;

import app.recording.RecordingScheduler;
import app.recording.ScheduledRecording;
import app.util.LogBuilder;
import de.melsaren.ui.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class ReminderRemover extends Lambda implements Function0 {
    public final PlayerActivity activity;

    public final long channelId;

    public final long startSeconds;

    @Override
    public final Object invoke() {
        ScheduledRecording match;
        Iterator iterator = RecordingScheduler.loadSchedules(this.activity).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // Reaching the end without a match leaves match null, so nothing is cancelled
                // below.
                match = null;
                break;
            }
            match = (ScheduledRecording) iterator.next();
            if (match.streamId != this.channelId) {
                continue;
            }
            // Schedules store the start time in milliseconds.
            long startMillis = this.startSeconds * 1000;
            if (match.startAt == startMillis) {
                // Stops at the first match; later schedules with the same channel and start stay
                // in place.
                break;
            }
        }
        if (match != null) {
            RecordingScheduler.cancelSchedule(this.activity, match.scheduleId);
        }
        // The toast is shown whether or not a schedule was found and cancelled.
        LogBuilder.toastRes(this.activity, 2131886592, "getString(...)");
        return Unit.INSTANCE;
    }

    public ReminderRemover(PlayerActivity playerActivity, long channelId, long startSeconds) {

        super(0);
        activity = playerActivity;
        this.channelId = channelId;
        this.startSeconds = startSeconds;
    }
}
