/*
 * Click handler for sidebar popover buttons. Each click goes to the panel's host and hides its
 * popover, so the button closes the dialog it sits in.
 */
package app.tasks;

import android.view.View;

/**
 * Click listener of a sidebar popover button, chosen by kind. Kind 11 is the "done" button under
 * the device-name QR code (CategoryItemLambda): it closes the popover.
 */
public final class SidebarClickListener implements View.OnClickListener {
    public final SidebarPanel panel;
    public final int kind;

    public SidebarClickListener(SidebarPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        panel.host.getPopover().hide();
    }
}
