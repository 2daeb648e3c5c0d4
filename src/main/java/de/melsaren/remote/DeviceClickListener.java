/*
 * Handles a tap on one discovered device row: it closes the picker dialog, runs the optional
 * pre-send hook, remembers the chosen device through LinkPrefs and then starts playWithPairingJob
 * in the activity's lifecycle scope. DeviceListUpdater builds one listener per row with these
 * fields fixed, so each row carries its own device but all rows share the same playback request.
 */
package de.melsaren.remote;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import de.melsaren.ui.HostActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Function0 onBeforeSend;
    public final HostActivity activity;
    public final RemoteDevice device;
    public final String kind;
    public final Long streamId;
    public final String episodeId;
    public final String ext;
    public final String title;
    public final boolean finishAfter;
    public final long positionMs;
    public final Function0 onFailure;

    /**
     * streamId, episodeId and both callbacks are kept without checks, and onBeforeSend may be
     * null. The dialog, activity, device, kind, ext and title are checked in onClick, which throws
     * before doing anything if one of them is null.
     */
    public DeviceClickListener(Dialog dialog, Function0 function0, HostActivity hostActivity, RemoteDevice remoteDevice, String str, Long l, String str2, String str3, String str4, boolean z, long j, Function0 function02) {
        this.dialog = dialog;
        this.onBeforeSend = function0;
        this.activity = hostActivity;
        this.device = remoteDevice;
        this.kind = str;
        this.streamId = l;
        this.episodeId = str2;
        this.ext = str3;
        this.title = str4;
        this.finishAfter = z;
        this.positionMs = j;
        this.onFailure = function02;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        HostActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        RemoteDevice device = this.device;
        Intrinsics.checkNotNullParameter(device, "$dev");
        String kind = this.kind;
        Intrinsics.checkNotNullParameter(kind, "$kind");
        String ext = this.ext;
        Intrinsics.checkNotNullParameter(ext, "$ext");
        String title = this.title;
        Intrinsics.checkNotNullParameter(title, "$title");
        dialog.dismiss();
        if (this.onBeforeSend != null) {
            this.onBeforeSend.invoke();
        }
        // The link is saved before the job starts, so it stays stored even if pairing or playback
        // later fails.
        LinkPrefs.saveLink(device, activity);
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
        // lifecycleScope ties the job to the activity, so it is cancelled when the activity is
        // destroyed. The job gets onFailure itself; this listener does not report failures.
        kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> PlayWithPairingJobKt.playWithPairingJob(activity, device, this.finishAfter, this.onFailure, kind, this.episodeId, this.streamId, ext, title, this.positionMs, cont));
    }
}
