/*
 * Holds the thumbnail, title and subtitle views of one row, looked up once when the holder is
 * created so that each bind can use them without searching the view tree again.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;

    public ItemViewHolder2(View view) {
        super(view);
        // Each lookup is checked for null, so a layout that lacks one of these ids fails here with
        // an exception rather than later during binding.
        View viewFindViewById = view.findViewById(2131427963);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.thumbnail = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(2131427965);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.titleView = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(2131427964);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.subtitleView = (TextView) viewFindViewById3;
    }
}
