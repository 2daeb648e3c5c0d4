/*
 * Rebuilds the device picker's list column on the UI thread from a discovered device list. It
 * drops each entry whose name matches this device's registered service name and shows or hides the
 * no-devices hint. It then adds one focusable text row per remaining device, each with a
 * DeviceClickListener that carries the shared playback request. The first row is focused so a
 * remote or keyboard can choose without touching the screen.
 */
package de.melsaren.remote;

import de.melsaren.R;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import de.melsaren.ui.HostActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceListUpdater implements Runnable {
    public final List list;
    public final TextView hint;
    public final HostActivity activity;
    public final LinearLayout listCol;
    public final float density;
    public final Dialog dialog;
    public final Function0 onBeforeSend;
    public final String kind;
    public final Long streamId;
    public final String episodeId;
    public final String ext;
    public final String title;
    public final boolean finishAfter;
    public final long positionMs;
    public final Function0 onFailure;

    public DeviceListUpdater(List list, TextView textView, HostActivity hostActivity, LinearLayout linearLayout, float f, Dialog dialog, Function0 function0, String str, Long l, String str2, String str3, String str4, boolean z, long j, Function0 function02) {
        this.list = list;
        this.hint = textView;
        this.activity = hostActivity;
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
    public final void run() {
        Iterable list = this.list;
        Intrinsics.checkNotNullParameter(list, "$list");
        TextView hint = this.hint;
        Intrinsics.checkNotNullParameter(hint, "$hint");
        HostActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        ViewGroup listCol = this.listCol;
        Intrinsics.checkNotNullParameter(listCol, "$listCol");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        String kind = this.kind;
        Intrinsics.checkNotNullParameter(kind, "$kind");
        String ext = this.ext;
        Intrinsics.checkNotNullParameter(ext, "$ext");
        String title = this.title;
        Intrinsics.checkNotNullParameter(title, "$title");
        // Hide this device itself from the list of targets.
        ArrayList filtered = new ArrayList();
        for (Object element : list) {
            RemoteDevice it = (RemoteDevice) element;
            // Devices are compared by name only. While no local name is registered it is null, so
            // only devices with a null name are dropped then.
            if (!Intrinsics.areEqual(it.getName(), RemoteHub.getLocalServiceName())) {
                filtered.add(element);
            }
        }
        // The hint appears only when nothing remains after filtering, which includes the case
        // where the local device was the only entry.
        if (filtered.isEmpty()) {
            hint.setVisibility(0);
            hint.setText(activity.getString(R.string.remote_no_devices_hint));
        } else {
            hint.setVisibility(8);
        }
        // Old rows are removed first, so each update replaces the list instead of adding to it.
        listCol.removeAllViews();
        for (RemoteDevice dev : (List<RemoteDevice>) filtered) {
            TextView row = new TextView(activity);
            row.setText(dev.getName());
            row.setTextColor(RemoteDialogs.getWhite());
            row.setTextSize(16.0f);
            float density = this.density;
            // Padding is in dp scaled by density: at density 2.0 that is 24 px on the sides and 28
            // px at top and bottom, truncated toward zero.
            int hPad = (int) (12 * density);
            int vPad = (int) (14 * density);
            row.setPadding(hPad, vPad, hPad, vPad);
            row.setFocusable(true);
            // Rows take focus from the D-pad or keys but not from touch, so a tap clicks at once
            // instead of focusing the row first.
            row.setFocusableInTouchMode(false);
            row.setBackgroundColor(0);
            // Focus changes only the background; 0 here is the unfocused state that the listener
            // also restores.
            row.setOnFocusChangeListener(new FocusHighlightListener());
            long j = this.positionMs;
            Function0 function0 = this.onFailure;
            Function0 function02 = this.onBeforeSend;
            Long l = this.streamId;
            String str = this.episodeId;
            boolean z = this.finishAfter;
            row.setOnClickListener(new DeviceClickListener(dialog, function02, activity, dev, kind, l, str, ext, title, z, j, function0));
            listCol.addView(row);
        }
        // When the list is empty, getChildAt(0) returns null and no focus is requested.
        View first = listCol.getChildAt(0);
        if (first != null) {
            first.requestFocus();
        }
    }
}
