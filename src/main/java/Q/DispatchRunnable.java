/*
 * Delayed end-of-sync step that clears the shared progress session and closes the sidebar panel's
 * popover when isFocusReady allows it.
 */
package Q;

import android.widget.TextView;

import app.tasks.SidebarPanel;
import kotlin.jvm.internal.Ref;

/**
 * Posted by ProgressPoller ({@code kind} 8) one second after the finished sync showed its full bar:
 * ends the progress session and hides the popover while the status view still belongs to it.
 */
public final class DispatchRunnable implements Runnable {
    public final SidebarPanel panel;
    public final Ref.ObjectRef session;
    public final TextView status;
    public final int kind;

    public DispatchRunnable(SidebarPanel panel, Ref.ObjectRef session, TextView status, int kind) {
        this.panel = panel;
        this.session = session;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The session is cleared before the check, so it ends even when the popover is left open.
        SidebarPanel.clearSession(this.session);
        if (SidebarPanel.isFocusReady(this.panel, this.status)) {
            this.panel.host.getPopover().hide();
        }
    }
}
