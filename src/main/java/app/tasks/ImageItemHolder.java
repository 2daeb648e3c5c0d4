package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import internal.Intrinsics;
import recycler.ViewHolder;


public final class ImageItemHolder extends ViewHolder {
    public final ImageView logo;
    public final TextView name;

    /**
     * Both views are looked up once. A layout missing either id fails the not-null check, and a
     * view of the wrong type fails the cast.
     */
    public ImageItemHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131427798);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.logo = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131427802);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.name = (TextView) findViewById2;
    }
}
