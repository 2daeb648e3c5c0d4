/*
 * Applies one loading-state change for a data source to the sidebar's status views, guarded by the
 * handled flag. A loading update for a started source shows the spinner, clears any error and
 * records the success value in showTip. A finished update for a source in the finished set first
 * sets handled. On failure it then stops polling, clears the session and may hide the popover. On
 * success it shows a full progress bar with the completion text and posts an ActionRunnable one
 * second later.
 */
package app.tasks;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import de.melsaren.data.SyncState;
import de.melsaren.remote.ActionRunnable;

import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

public final class LoadingStateAction extends Lambda implements Function0 {
    public final Ref.BooleanRef handled;
    public final boolean isLoading;
    public final Set startedSources;
    public final String source;
    public final Ref.BooleanRef showTip;
    public final boolean success;
    public final SidebarPanel sidebarPanel;
    public final ProgressBar spinner;
    public final ProgressBar progressBar;
    public final TextView errorText;
    public final Set finishedSources;
    public final TextView completeText;
    public final ProgressPoller progressPoller;
    /**
     * Passed to clearSession on failure and to the delayed ActionRunnable on success.
     */
    public final Ref.ObjectRef sessionRef;
    public final TextView focusView;

    public LoadingStateAction(Ref.BooleanRef flag, boolean z, Set set, String str, Ref.BooleanRef flag2, boolean z2, SidebarPanel sidebarPanel, ProgressBar progressBar, ProgressBar progressBar2, TextView textView, Set set2, TextView textView2, ProgressPoller progressPoller, Ref.ObjectRef resultHolder, TextView textView3) {
        super(0);
        this.handled = flag;
        this.isLoading = z;
        this.startedSources = set;
        this.source = str;
        this.showTip = flag2;
        this.success = z2;
        this.sidebarPanel = sidebarPanel;
        this.spinner = progressBar;
        this.progressBar = progressBar2;
        this.errorText = textView;
        this.finishedSources = set2;
        this.completeText = textView2;
        this.progressPoller = progressPoller;
        this.sessionRef = resultHolder;
        this.focusView = textView3;
    }

    @Override
    public final Object invoke() {
        Ref.BooleanRef flag = this.handled;
        // Once handled is true, every later call returns without touching the views.
        if (!flag.element) {
            boolean z = this.isLoading;
            boolean z2 = this.success;
            SidebarPanel sidebarPanel = this.sidebarPanel;
            String str = this.source;
            ProgressBar progressBar = this.progressBar;
            // A loading update for a source not in startedSources, or a finished update for one
            // not in finishedSources, changes nothing and leaves handled false.
            if (z) {
                if (this.startedSources.contains(str)) {
                    // showTip mirrors the success value on every loading update, so a later update
                    // can set it back to false.
                    this.showTip.element = z2;
                    // The toast appears only for the source "epg", only on success, and only when
                    // SyncState.getStartedManually() returns false; a duration of 0 is
                    // Toast.LENGTH_SHORT.
                    if (z2 && Intrinsics.areEqual(str, "epg")) {
                        SyncState.INSTANCE.getClass();
                        if (!SyncState.getStartedManually()) {
                            Toast.makeText(sidebarPanel.activity, sidebarPanel.getText(2131886627), 0).show();
                        }
                    }
                    this.spinner.setVisibility(0);
                    progressBar.setVisibility(8);
                    TextView textView = this.errorText;
                    textView.setVisibility(8);
                    textView.setText("");
                }
            } else if (this.finishedSources.contains(str)) {
                // Set before the views change, so a repeated finished update cannot run this
                // branch a second time.
                flag.element = true;
                TextView focusView = this.focusView;
                Ref.ObjectRef resultHolder = this.sessionRef;
                ProgressPoller progressPoller = this.progressPoller;
                if (!z2) {
                    // On failure polling stops and the session is cleared; the popover closes only
                    // when the focus view is ready.
                    sidebarPanel.mainHandler.removeCallbacks(progressPoller);
                    SidebarPanel.clearSession(resultHolder);
                    if (SidebarPanel.isFocusReady(sidebarPanel, focusView)) {
                        sidebarPanel.host.getPopover().hide();
                    }
                } else {
                    this.spinner.setVisibility(8);
                    progressBar.setVisibility(0);
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(100);
                    this.completeText.setVisibility(0);
                    // The 1000 ms delay keeps the full bar and the completion text on screen for a
                    // second before ActionRunnable runs with the poller, the session and the focus
                    // view.
                    sidebarPanel.mainHandler.postDelayed(new ActionRunnable(sidebarPanel, progressPoller, resultHolder, focusView, 2), 1000L);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
