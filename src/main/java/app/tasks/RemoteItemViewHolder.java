/*
 * Caches the logo, title, subtitle and badge child views of one RemoteActivity list row, so
 * binding does not repeat the lookups. Each lookup is null-checked, so inflating a layout that
 * lacks any of these ids throws at construction.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;
import de.melsaren.ui.RemoteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteItemViewHolder extends RecyclerView.ViewHolder {

    public final RemoteActivity activity;

    public final TextView titleView;
    public final View badgeView;
    public final ImageView logo;
    public final TextView subtitleView;

    public RemoteItemViewHolder(RemoteActivity activity, View view) {
        super(view);
        this.activity = activity;

        View imgView = view.findViewById(R.id.logo);
        Intrinsics.checkNotNullExpressionValue(imgView, "findViewById(...)");
        // The casts assume the logo is an ImageView and the title and subtitle are TextViews. The
        // badge is kept as a plain View.
        this.logo = (ImageView) imgView;

        View titleView = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.titleView = (TextView) titleView;

        View subtitleView = view.findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(...)");
        this.subtitleView = (TextView) subtitleView;

        View badgeView = view.findViewById(R.id.badge);
        Intrinsics.checkNotNullExpressionValue(badgeView, "findViewById(...)");
        this.badgeView = badgeView;
    }
}
