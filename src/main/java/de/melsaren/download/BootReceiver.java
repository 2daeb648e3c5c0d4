/*
 * Reschedules upcoming recordings on any broadcast it receives, without checking the intent's
 * action.
 */
package de.melsaren.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.recording.RecordingScheduler;

/** Reschedules the recording alarms on boot. */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The application context is passed because the receiver's own context is valid only
        // during onReceive.
        RecordingScheduler.rescheduleUpcoming(context.getApplicationContext());
    }
}
