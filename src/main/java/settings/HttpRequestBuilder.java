/*
 * Builds a popover and a settings sidebar for a screen by hand. The constructor adds a hidden
 * vertical box (title plus item list) centred over the screen's content view, wraps it in a
 * PopoverMenu, and sets the popover's onHide to a FocusRestoreAction. It then creates a
 * PlaylistPresenter on that popover and the FileSink, a SidebarPanel on that presenter, and gives
 * the presenter the panel as its settings. The fields let the FocusRestoreAction instances reach
 * the panel, presenter and saved anchor after construction.
 */
package settings;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tasks.FocusRestoreAction;
import app.tasks.PlaylistPresenter;
import app.tasks.PopoverMenu;
import app.tasks.SidebarPanel;
import de.melsaren.ui.HostActivity;
import files.FileSink;

/**
 * Settings attachment of a non-player screen: the popover and the settings sidebar, built on the
 * screen's content view the way the player screen wires its own. The popover's transparency is the
 * presenter's stored level and its hide restores the saved focus (FocusRestoreAction).
 */
public final class HttpRequestBuilder {
    public final HostActivity activity;
    public final PopoverMenu popup;
    public final SidebarPanel panel;
    /** View that had focus when the popover opened. */
    public View anchor;
    /** FocusRestoreAction's names: the sidebar ([panel]) and the presenter behind it. */
    public final SidebarPanel sidePanel;
    public PlaylistPresenter host;

    public HttpRequestBuilder(HostActivity activity, FileSink fileSink) {
        this.activity = activity;
        // The FrameLayout that holds the activity's content view; the popover box is added over
        // it.
        FrameLayout root = activity.findViewById(android.R.id.content);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // The box stays hidden until the popover shows it.
        box.setVisibility(View.GONE);
        TextView title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18f);
        box.addView(title);
        LinearLayout items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.VERTICAL);
        box.addView(items);
        // -2 is WRAP_CONTENT, so the box is only as big as its items, centred; added last, it is
        // drawn above the existing content.
        root.addView(box, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        this.popup = new PopoverMenu(activity, box, title, items, new Handler(Looper.getMainLooper()), new FocusRestoreAction(this, 1));
        // Hiding the popover gives the focus back to [anchor] (else the sidebar's first item).
        this.popup.onHide = new FocusRestoreAction(this, 0);
        // The order is fixed by the dependencies: the presenter needs the popover, the panel needs
        // the presenter, and only then can the presenter be given the panel.
        PlaylistPresenter presenter = new PlaylistPresenter(activity, popup, fileSink);
        this.host = presenter;
        this.panel = new SidebarPanel(activity, presenter);
        // The same panel object as the panel field.
        this.sidePanel = panel;
        presenter.settings = panel;
    }
}
