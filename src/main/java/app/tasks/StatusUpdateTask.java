/*
 * Hides the host's popover when SidebarPanel.isPanelReady accepts the panel and status view; the
 * check happens when the runnable runs, not when it is built.
 */
package app.tasks;

import android.widget.TextView;

public final class StatusUpdateTask implements Runnable {
    public final int variant;
    public final TextView status;
    public final SidebarPanel panel;

    public StatusUpdateTask(SidebarPanel sidebarPanel, TextView textView, int i) {
        this.variant = i;
        this.panel = sidebarPanel;
        this.status = textView;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                SidebarPanel sidebarPanel = this.panel;
                TextView textView = this.status;
                // Both branches make the same check and call, so variant doesn't change the
                // outcome.
                if (SidebarPanel.isPanelReady(sidebarPanel, textView)) sidebarPanel.host.getPopover().hide();
                break;
            default:
                SidebarPanel sidebarPanel2 = this.panel;
                TextView textView2 = this.status;
                if (SidebarPanel.isPanelReady(sidebarPanel2, textView2)) sidebarPanel2.host.getPopover().hide();
                break;
        }
    }
}
