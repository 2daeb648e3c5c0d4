/*
 * Deferred action bound to a SidebarPanel and chosen by mode: 0 moves focus to the panel's
 * dimSeekBar, 1 to its itemBuffer, and any other value shows a host message and then the about
 * view. It is posted to a view's queue, so it runs after the code that posted it has returned.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class FocusRunnable3 implements Runnable {
    public final int mode;

    public final SidebarPanel owner;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SidebarPanel sidebarPanel = this.owner;
                Intrinsics.checkNotNullParameter(sidebarPanel, "this$0");
                sidebarPanel.dimSeekBar.requestFocus();
                break;
            case 1:
                SidebarPanel sidebarPanel2 = this.owner;
                Intrinsics.checkNotNullParameter(sidebarPanel2, "this$0");
                sidebarPanel2.itemBuffer.requestFocus();
                break;
            // Covers every mode other than 0 and 1, so an unexpected value also ends up here.
            default:
                SidebarPanel sidebarPanel3 = this.owner;
                sidebarPanel3.host.showMessage(sidebarPanel3.getText(2131886232));
                sidebarPanel3.showAbout();
        }
    }

    public FocusRunnable3(SidebarPanel sidebarPanel, int mode) {
        this.mode = mode;
        this.owner = sidebarPanel;
    }
}
