package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.melsaren.R;
import kotlin.jvm.internal.Ref;

/**
 * [Runnable] that updates the APK-install status to the ready state,
 * swapping the spinner for the icon.
 */
public final class InstallStatusUpdater implements Runnable {
    // Flag for the active APK; set to true once the ready state is shown.
    public final Ref.BooleanRef apkActive;
    // ProgressBar, hidden in the ready state.
    public final ProgressBar spinner;
    // ImageView, shown in the ready state.
    public final ImageView icon;
    // TextView showing the confirmation message with the APK name.
    public final TextView statusView;
    // Panel whose readiness is checked before updating.
    public final SidebarPanel owner;
    // APK name inserted into the confirmation message.
    public final String name;

    public InstallStatusUpdater(Ref.BooleanRef apkActive, ProgressBar spinner, ImageView icon,
                                TextView status, SidebarPanel owner, String name) {
        this.apkActive = apkActive;
        this.spinner = spinner;
        this.icon = icon;
        this.statusView = status;
        this.owner = owner;
        this.name = name;
    }

    // If the panel is still active: marks the APK as active, swaps the
    //   spinner for the icon and shows the confirmation with the APK name.
    @Override
    public final void run() {
        View spinner = this.spinner;
        ImageView icon = this.icon;
        TextView status = this.statusView;
        SidebarPanel owner = this.owner;
        // The readiness check comes first. When it fails, the flag stays false and the spinner
        // stays visible.
        if (!SidebarPanel.isPanelReady(owner, status)) {
            return;
        }
        // The ref is shared with the code that created it, so that code sees the flag set once
        // this runs.
        this.apkActive.element = true;
        // GONE (8) removes the spinner from the layout, and VISIBLE (0) shows the icon in its
        // place.
        spinner.setVisibility(8);
        icon.setVisibility(0);
        status.setText(owner.getFormattedText(R.string.shell_version_apk_opened, this.name));
    }
}
