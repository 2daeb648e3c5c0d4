/*
 * Caches the five child views of one list row, a logo image and four text fields, so that binding
 * a row sets its content directly instead of searching the row's view tree each time. Each view is
 * found once, in the constructor, and kept in a public final field.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;



public final class ChannelViewHolder extends RecyclerView.ViewHolder {

    public final ImageView logo;

    public final TextView name;

    public final TextView subtitle;

    public final TextView time;

    public final TextView status;

    /**
     * Every lookup is null-checked before its cast, so a row layout missing any of the five ids
     * fails here, when the holder is created, rather than later during binding; a view of the
     * wrong class fails the cast.
     */
    public ChannelViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131427798);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.logo = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131427802);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131427801);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitle = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131427797);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.time = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131427796);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.status = (TextView) findViewById5;
    }
}
