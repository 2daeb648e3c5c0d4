package settings;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tasks.PlaylistPresenter;
import app.tasks.PopoverMenu;
import app.tasks.SidebarPanel;
import de.melsaren.ui.HostActivity;
import files.FileSink;

/**
 * Settings attachment of a non-player screen: the popover and the settings sidebar, built on the
 * screen's content view the way the player screen wires its own.
 */
public final class HttpRequestBuilder {
    public final HostActivity activity;
    public final PopoverMenu popup;
    public final SidebarPanel panel;
    /** View that had focus when the popover opened. */
    public View anchor;

    public HttpRequestBuilder(HostActivity activity, FileSink fileSink) {
        this.activity = activity;
        FrameLayout root = activity.findViewById(android.R.id.content);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setVisibility(View.GONE);
        TextView title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18f);
        box.addView(title);
        LinearLayout items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.VERTICAL);
        box.addView(items);
        root.addView(box, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        this.popup = new PopoverMenu(activity, box, title, items, new Handler(Looper.getMainLooper()), () -> 10);
        PlaylistPresenter presenter = new PlaylistPresenter(activity, popup, fileSink);
        this.panel = new SidebarPanel(activity, presenter);
        presenter.settings = panel;
    }
}
