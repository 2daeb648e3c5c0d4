/*
 * View holder whose whole item view is a TextView, exposed as label; any other view type fails the
 * cast.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView label;

    public TextViewHolder2(View view) {
        super(view);
        this.label = (TextView) view;
    }
}
