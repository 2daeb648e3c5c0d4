/*
 * Shows a device picker for casting, behind a feature check. The dialog is a rounded vertical
 * panel built in code, with a title, a status line and an empty device list. A RemoteDiscovery is
 * then started, and its change callback receives those views, the dialog, every playback argument
 * and both callbacks. The dismiss listener is handed the same discovery, which ties it to the
 * dialog's lifetime.
 */
package de.melsaren.remote;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.HostActivity;
import kotlin.jvm.functions.Function0;

public final class RemoteDialogs {
   
    /**
     * Single shared instance; the private constructor keeps any other from being made.
     */
    public static final RemoteDialogs INSTANCE = new RemoteDialogs();

    private static final int WHITE;

    private static final int MUTED;

    private RemoteDialogs() {
    }

    public static final int getWhite() {
        return WHITE;
    }

    // Dialogue listant les appareils MelsaRen découverts sur le réseau local (fonction CAST).
    public static void showAlertDialog(
        final HostActivity activity,
        final String kind,
        final Long streamId,
        final String episodeId,
        final String ext,
        final String title,
        final boolean resume,
        final long position,
        final Function0 primaryCallback,
        final Function0 secondaryCallback) {
        // When the gate refuses, nothing is built or shown and no discovery starts.
        if (!FeatureGate.requireFeature(activity, ProFeature.CAST)) {
            return;
        }
        final float density = activity.getResources().getDisplayMetrics().density;
        final LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final GradientDrawable background = new GradientDrawable();
        background.setColor(-233959146);
        background.setCornerRadius(14 * density);
        layout.setBackground(background);
        // Sizes are in dp scaled by density. At density 2.0 the padding is 36 by 32 px and the
        // dialog width set below is 660 px.
        final int padH = (int) (18 * density);
        final int padV = (int) (16 * density);
        layout.setPadding(padH, padV, padH, padV);
        final TextView titleView = new TextView(activity);
        titleView.setText(activity.getString(2131886192));
        titleView.setTextColor(WHITE);
        titleView.setTextSize(18.0F);
        titleView.setPadding(0, 0, 0, (int) (10 * density));
        layout.addView(titleView);
        final TextView statusView = new TextView(activity);
        statusView.setText(activity.getString(2131886194));
        statusView.setTextColor(MUTED);
        statusView.setTextSize(14.0F);
        final int statusPadH = (int) (4 * density);
        final int statusPadV = (int) (8 * density);
        statusView.setPadding(statusPadH, statusPadV, statusPadH, statusPadV);
        final LinearLayout deviceList = new LinearLayout(activity);
        deviceList.setOrientation(LinearLayout.VERTICAL);
        // Status is added before the list container, so it sits above it.
        layout.addView(statusView);
        layout.addView(deviceList);
        final Dialog dialog = new Dialog(activity);
        // Must be requested before setContentView, since Android rejects window features once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout, new ViewGroup.LayoutParams((int) (330 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        final Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the panel's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final RemoteDiscovery discovery = new RemoteDiscovery(activity);
        // Gets the status view, list container, density and dialog, so the callback can update the
        // open dialog, along with every playback argument.
        discovery.setOnChange(new DeviceListCallback(activity, statusView, deviceList, density, dialog, primaryCallback,
                kind, streamId, episodeId, ext, title, resume, position, secondaryCallback));
        dialog.setOnDismissListener(new DiscoveryDismissListener(discovery));
        discovery.startDiscovery();
        dialog.show();
    }

    public static void showAlertDialogSimple(
        final RemoteDialogs dialogs,
        final HostActivity activity,
        final String kind,
        final Long streamId,
        final String episodeId,
        final String ext,
        final String title,
        final long position) {
        // The dialogs argument is ignored; this variant fixes resume to false and passes no
        // callbacks.
        showAlertDialog(activity, kind, streamId, episodeId, ext, title, false, position, null, null);
    }

    static {
        WHITE = -2038035;   // 0xFFE0E6ED
        MUTED = -5590339;   // 0xFFAAB2BD
    }

}
