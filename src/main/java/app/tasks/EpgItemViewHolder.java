/*
 * Holds the six child views of one EPG row, found once when the holder is created. Binding code
 * can then set the thumbnail, title, subtitle, progress and start and end labels without searching
 * the view tree again.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.melsaren.R;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
public final class EpgItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnailView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView startView;
    public final TextView endView;

    /**
     * Each lookup is checked before its cast. A missing id throws NullPointerException from the
     * Kotlin check, and a view of another class throws ClassCastException. The row layout passed
     * in must therefore contain all six ids with these widget types.
     */
    public EpgItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.epg_thumbnail);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnailView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.epg_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.epg_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById3;
        View findViewById4 = view.findViewById(R.id.epg_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.subtitleView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.epg_start);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.startView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.epg_end);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.endView = (TextView) findViewById6;
    }
}
