/*
 * Wraps six views as the popover content for the sidebar's sync progress and adds them to whatever
 * container the popover passes in, in constructor order.
 */
package app.tasks;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Popover content of the sidebar's sync progress ({@link SidebarPanel#showSyncProgress}): adds the
 * spinner, app icon, check mark, message, progress bar and detail line to the popover container.
 */
public final class Component implements Function1<LinearLayout, Unit> {
    public final View[] views;

    public Component(View spinner, View icon, View check, View message, View progress, View detail) {
        this.views = new View[]{spinner, icon, check, message, progress, detail};
    }

    @Override
    public Unit invoke(LinearLayout container) {
        // A view can have only one parent, so addView throws if these views are already attached;
        // one instance fills one container.
        for (View view : this.views) {
            container.addView(view);
        }
        return Unit.INSTANCE;
    }
}
