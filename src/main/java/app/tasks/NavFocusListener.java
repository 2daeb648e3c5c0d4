/*
 * Each nav bar entry gets its own focus handler. The handler recolours the entry's icon and label
 * and drives the bar's expand and collapse. Gaining focus expands the bar at once, while losing
 * focus only queues a collapse check on the row's message queue.
 */
package app.tasks;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Focus listener of one entry of the vertical nav bar: a focused entry tints its icon and label
 * and expands the bar; when focus leaves the entry and no other entry of the bar has it, the bar
 * collapses.
 */
public final class NavFocusListener implements View.OnFocusChangeListener {
    private final ImageView icon;
    private final TextView label;
    private final LinearLayout row;
    private final NavigationBar bar;

    public NavFocusListener(ImageView icon, TextView label, LinearLayout row, NavigationBar bar) {
        this.icon = icon;
        this.label = label;
        this.row = row;
        this.bar = bar;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // -14776091 is the accent tint; -4011306 and -2038035 are the icon tint and label colour
        // buildVerticalMenu starts with.
        this.icon.setImageTintList(ColorStateList.valueOf(hasFocus ? -14776091 : -4011306));
        this.label.setTextColor(hasFocus ? -1 : -2038035);
        if (hasFocus) {
            // Every entry that gains focus calls expand, so moving between entries calls it again
            // each time.
            this.bar.expand();
        } else {
            // Posted, so a move to the next entry of the bar has landed before the check.
            this.row.post(() -> {
                // The focus check covers the whole bar, so focus moving to a sibling entry keeps
                // the bar expanded. Only focus leaving the bar entirely collapses it.
                if (!this.bar.bar.hasFocus()) {
                    this.bar.collapse();
                }
            });
        }
    }
}
