/*
 * Reads a schedule id and a kind from each alarm intent and ignores intents that lack either. A
 * "stop" is handled synchronously against the stored schedule list, while every other kind is
 * handed to recordingTriggerJob on Dispatchers.Default.
 */
package de.melsaren.download;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.recording.DownloadAction;
import app.recording.DownloadController;
import app.recording.RecordingScheduler;
import app.recording.RecordingTriggerJobKt;
import app.recording.ScheduledRecording;

/**
 * Handles scheduled recording alarms.
 *
 * <p>"stop" finishes the active recording and removes the schedule right here. Any other kind
 * starts a coroutine and uses {@link #goAsync()} to keep the broadcast open, handing the
 * pending result to that coroutine.
 */
public final class RecordingAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The default of -1 makes a missing extra fail the schedId < 0 check below.
        long schedId = intent.getLongExtra("schedId", -1L);
        String kind = intent.getStringExtra("kind");
        // The null check has to come first, because switching on a null String throws
        // NullPointerException.
        if (kind == null || schedId < 0) return;

        Context appContext = context.getApplicationContext();
        switch (kind) {
            case "stop": {
                ScheduledRecording schedule = null;
                // Takes the first schedule whose id matches; if none does, nothing is changed or
                // saved.
                for (ScheduledRecording s : RecordingScheduler.loadSchedules(appContext)) {
                    if (s.scheduleId == schedId) {
                        schedule = s;
                        break;
                    }
                }
                if (schedule != null) {
                    // Ask the active recording to finish
                    if (schedule.recordingId >= 0) {
                        // The id is written before the action, so the recording is named by the
                        // time the action is set.
                        DownloadController.activeRecordingId = schedule.recordingId;
                        DownloadController.currentAction = DownloadAction.FINISH;
                    }

                    // The list is loaded again and filtered, dropping every entry with this id;
                    // ids [3, 5, 3] with schedId 3 are saved as [5].
                    Iterable<ScheduledRecording> it = RecordingScheduler.loadSchedules(appContext);
                    ArrayList<ScheduledRecording> destination = new ArrayList<>();
                    for (ScheduledRecording e : it) {
                        if (e.scheduleId != schedId) destination.add(e);
                    }
                    RecordingScheduler.saveSchedules(appContext, destination);
                }
                return;
            }
            default: {
                // goAsync must be called inside onReceive, so the pending result is taken before
                // launching.
                PendingResult pendingResult = goAsync();
                // A fresh scope on Dispatchers.Default is made for each alarm and launch returns
                // at once, so onReceive returns while the job runs.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> RecordingTriggerJobKt.recordingTriggerJob(appContext, schedId, pendingResult, continuation));
                return;
            }
        }
    }
}
