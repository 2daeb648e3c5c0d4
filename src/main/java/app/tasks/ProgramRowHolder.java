/*
 * View holder for one EPG row. It looks up the container, icon, title, time and program-strip
 * views once, then attaches focus, click and long-click listeners to the container. The listeners
 * receive this holder and the adapter's fragment. row is not set by the constructor.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;
import de.melsaren.ui.EpgProgramsView;

public final class ProgramRowHolder extends RecyclerView.ViewHolder {
    public final EpgRowsAdapter adapter;
    public final LinearLayout container;
    public final ImageView iconView;
    public EpgRow2 row;
    public final TextView timeView;
    public final EpgProgramsView programsView;
    public final TextView titleView;

    public ProgramRowHolder(EpgRowsAdapter epgRowsAdapter, View view) {
        super(view);
        this.adapter = epgRowsAdapter;
        View viewFindViewById = view.findViewById(R.id.row_container);
        // Each cast assumes the id points at that view type; a mismatch throws ClassCastException
        // when the holder is created.
        this.container = (LinearLayout) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.row_icon);
        this.iconView = (ImageView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.row_title);
        this.titleView = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.row_time);
        this.timeView = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.program_strip);
        this.programsView = (EpgProgramsView) viewFindViewById5;
        // In the fragment's touch mode the container cannot take focus on touch, so a tap goes
        // straight to the click listener.
        this.container.setFocusableInTouchMode(!epgRowsAdapter.fragment.touchMode);
        ChannelManager fragment = epgRowsAdapter.fragment;
        this.container.setOnFocusChangeListener(new ProgramRowFocusListener(this, fragment, epgRowsAdapter));
        // The shared click and long-click classes receive the numeric selectors 3 and 1 along with
        // this holder.
        this.container.setOnClickListener(new ClickHandler(this, 3, fragment));
        this.container.setOnLongClickListener(new ItemLongClickListener(this, 1, fragment));
    }
}
