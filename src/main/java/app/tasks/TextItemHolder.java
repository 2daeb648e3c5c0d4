/*
 * RecyclerView view holder that finds the title TextView in the item view once, when it is
 * created; construction fails at once if the layout lacks that view.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TextItemHolder extends ViewHolder {
    public final TextView title;

    public TextItemHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131427623);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
    }
}
