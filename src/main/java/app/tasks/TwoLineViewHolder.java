/*
 * Caches the title and subtitle TextViews of a two-line row once, when the holder is created, so
 * binding code can set text without a view lookup per bind.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;

import org.jetbrains.annotations.NotNull;

/**
 * Two-line list item: a title row and a subtitle row below it.
 */
public final class TwoLineViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;

    public TwoLineViewHolder(@NotNull View item) {
        super(item);
        // If the layout lacks either id, that field stays null. A view of another type makes the
        // cast throw.
        View t1 = item.findViewById(R.id.two_line_title);
        titleView = (TextView) t1;
        View t2 = item.findViewById(R.id.two_line_subtitle);
        subtitleView = (TextView) t2;
    }
}
