/*
 * Receives a discovered device list and passes it to a DeviceListUpdater through runOnUiThread,
 * together with the playback request this callback was built with. The list may arrive on any
 * thread, but the views are always rebuilt on the main thread, at once if the caller is already
 * there. Each later list posts another updater, and that updater replaces the previous rows.
 */
package de.melsaren.remote;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import de.melsaren.ui.HostActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceListCallback extends Lambda implements Function1 {
    final HostActivity activity;
    final TextView hint;
    final LinearLayout listCol;
    final float density;
    final Dialog dialog;
    final Function0 onBeforeSend;
    final String kind;
    final Long streamId;
    final String episodeId;
    final String ext;
    final String title;
    final boolean finishAfter;
    final long positionMs;
    final Function0 onFailure;

    /**
     * super(1) declares a one-argument function; every other argument is stored only to be passed
     * on unchanged.
     */
    public DeviceListCallback(HostActivity hostActivity, TextView textView, LinearLayout linearLayout, float f, Dialog dialog, Function0 function0, String str, Long l, String str2, String str3, String str4, boolean z, long j, Function0 function02) {
        super(1);
        this.activity = hostActivity;
        this.hint = textView;
        this.listCol = linearLayout;
        this.density = f;
        this.dialog = dialog;
        this.onBeforeSend = function0;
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
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here, before anything is posted.
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity.runOnUiThread(new DeviceListUpdater(list, this.hint, this.activity, this.listCol, this.density, this.dialog, this.onBeforeSend, this.kind, this.streamId, this.episodeId, this.ext, this.title, this.finishAfter, this.positionMs, this.onFailure));
        // The return value carries no data; Unit satisfies the Function1 contract.
        return Unit.INSTANCE;
    }
}
