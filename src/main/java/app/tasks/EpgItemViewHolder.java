package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.melsaren.R;
import k1.ViewHolder;
import y2.Intrinsics;

/**
 * Holds the six child views of one EPG row, looked up once when the holder is created, so binding
 * a row needs no further lookups.
 */
public final class EpgItemViewHolder extends ViewHolder {
    public final ImageView thumbnailView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView startView;
    public final TextView endView;

    public EpgItemViewHolder(View view) {
        super(view);
        // The row layout must contain all six ids with these view types; a view of another type
        // fails its cast with a ClassCastException.
        View findViewById = view.findViewById(R.id.epg_thumbnail);
        Intrinsics.d(findViewById, "findViewById(...)");
        this.thumbnailView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.epg_title);
        Intrinsics.d(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.epg_progress);
        Intrinsics.d(findViewById3, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById3;
        View findViewById4 = view.findViewById(R.id.epg_subtitle);
        Intrinsics.d(findViewById4, "findViewById(...)");
        this.subtitleView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.epg_start);
        Intrinsics.d(findViewById5, "findViewById(...)");
        this.startView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.epg_end);
        Intrinsics.d(findViewById6, "findViewById(...)");
        this.endView = (TextView) findViewById6;
    }
}
