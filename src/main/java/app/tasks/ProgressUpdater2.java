/*
 * Applies the result of one SidebarPanel operation to its views, but only if isPanelReady accepts
 * the status view. On completion it fills the bar to 100 %, loads the app icon for the captured
 * url and shows the done message. Otherwise it hides the spinner, sets another status text and
 * posts a StatusUpdateTask on the panel's main handler 2.2 seconds later. All the views are
 * captured at construction, and a null among them fails the checks in run.
 */
package app.tasks;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdater2 implements Runnable {
    /**
     * Chooses between the completion branch and the other branch in run.
     */
    public final boolean $complete;
    public final ProgressBar $bar;
    public final TextView $value;
    public final String $url;
    public final SidebarPanel this$0;
    public final ProgressBar $spinner;
    public final TextView $status;
    public final ImageView $icon;
    public final TextView $check;

    public ProgressUpdater2(boolean complete, ProgressBar bar, TextView value, String url, SidebarPanel sidebarPanel, ProgressBar spinner, TextView status, ImageView icon, TextView check) {
        this.$complete = complete;
        this.$bar = bar;
        this.$value = value;
        this.$url = url;
        this.this$0 = sidebarPanel;
        this.$spinner = spinner;
        this.$status = status;
        this.$icon = icon;
        this.$check = check;
    }

    @Override
    public final void run() {
        ProgressBar bar = this.$bar;
        // Each check throws at once if a captured view or the panel is null, before any view
        // changes.
        Intrinsics.checkNotNullParameter(bar, "$bar");
        TextView value = this.$value;
        Intrinsics.checkNotNullParameter(value, "$value");
        SidebarPanel this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgressBar spinner = this.$spinner;
        Intrinsics.checkNotNullParameter(spinner, "$spinner");
        TextView status = this.$status;
        Intrinsics.checkNotNullParameter(status, "$status");
        ImageView icon = this.$icon;
        Intrinsics.checkNotNullParameter(icon, "$icon");
        TextView check = this.$check;
        Intrinsics.checkNotNullParameter(check, "$check");
        // When the panel is not ready, run returns without touching any view or posting anything.
        if (SidebarPanel.isPanelReady(this$0, status)) {
            if (this.$complete) {
                // Progress and text are both set to full, so the bar and its label agree.
                bar.setProgress(100);
                value.setText("100 %");
                SidebarPanel.loadAppIcon(this$0, icon, this.$url);
                SidebarPanel.showDoneMessage(spinner, check, status, this$0, this$0.getText(2131886189));
                return;
            }
            // On this branch the url and icon go unused, and the bar and value keep their last
            // state.
            spinner.setVisibility(8);
            status.setText(this$0.getText(2131886184));
            Handler handler = this$0.mainHandler;
            // The follow-up runs 2200 ms later on the panel's mainHandler, built with the same
            // status view and 1.
            handler.postDelayed(new StatusUpdateTask(this$0, status, 1), 2200L);
        }
    }
}
