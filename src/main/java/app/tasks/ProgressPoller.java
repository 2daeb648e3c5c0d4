package app.tasks;

import android.widget.ProgressBar;
import android.widget.TextView;

import de.melsaren.data.SyncState;
import de.melsaren.data.repo.ImportProgress;
import de.melsaren.data.repo.ProgressListener;
import Q.DispatchRunnable;

import y2.BooleanRef;
import y2.Intrinsics;
import y2.ObjectRef;

/**
 * Runs on the main handler and decides when the sync progress popover ends. It reposts itself
 * every 2 s while this session's listener is still the import listener.
 */
public final class ProgressPoller implements Runnable {

    public final boolean showing;
    public final ObjectRef session;
    public final SidebarPanel owner;
    public final BooleanRef primary;
    public final BooleanRef secondary;
    public final ProgressBar primaryBar;
    public final ProgressBar secondaryBar;
    public final TextView statusText;
    public final TextView percentText;

    public ProgressPoller(boolean z, ObjectRef dualRef, SidebarPanel outer, BooleanRef flag, BooleanRef flag2, ProgressBar progressBar, ProgressBar progressBar2, TextView textView, TextView textView2) {
        this.showing = z;
        this.session = dualRef;
        this.owner = outer;
        this.primary = flag;
        this.secondary = flag2;
        this.primaryBar = progressBar;
        this.secondaryBar = progressBar2;
        this.statusText = textView;
        this.percentText = textView2;
    }

    @Override
    public final void run() {
        // When nothing is showing, the session is dropped and the popover is hidden if
        // isFocusReady allows.
        if (!this.showing) {
            SidebarPanel.clearSession(this.session);
            if (SidebarPanel.isFocusReady(this.owner, this.percentText)) {
                this.owner.host.getPopover().hide();
            }
            return;
        }
        // While a sync is still running for this session, check again later.
        if (SidebarPanel.isFocusReady(this.owner, this.percentText) && SyncState.getInFlight()) {
            ProgressListener progressListener = ImportProgress.getListener();
            Object progressListener2 = this.session.element;
            if (progressListener2 == null) {
                // The session ref must be filled before this runs; a null element throws.
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            // This is an identity compare, so another session's listener taking over ends polling
            // for this one.
            if (progressListener == (ProgressListener) progressListener2) {
                this.owner.mainHandler.postDelayed(this, 2000L);
                return;
            }
        }
        // Finished and still current: a full 100% bar is shown once, then a DispatchRunnable is
        // posted after 1 s.
        if (!this.primary.element && !this.secondary.element && SidebarPanel.isFocusReady(this.owner, this.percentText)) {
            ProgressListener progressListener3 = ImportProgress.getListener();
            Object progressListener4 = this.session.element;
            if (progressListener4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            if (progressListener3 == (ProgressListener) progressListener4) {
                // Set first, so a later run never takes this branch again.
                this.primary.element = true;
                this.primaryBar.setVisibility(8);
                ProgressBar progressBar = this.secondaryBar;
                progressBar.setVisibility(0);
                progressBar.setIndeterminate(false);
                progressBar.setProgress(100);
                this.statusText.setVisibility(0);
                this.owner.mainHandler.postDelayed(new DispatchRunnable(this.owner, this.session, this.percentText, 8), 1000L);
                return;
            }
        }
        // Every other outcome clears the session and hides the popover.
        SidebarPanel.clearSession(this.session);
        if (SidebarPanel.isFocusReady(this.owner, this.percentText)) {
            this.owner.host.getPopover().hide();
        }
    }
}
