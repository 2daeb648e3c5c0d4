/*
 * ViewHolder whose whole item view is a TextView, kept as label; the cast throws if the inflated
 * root is any other kind of view.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder3 extends RecyclerView.ViewHolder {
    public final TextView label;

    public TextViewHolder3(View view) {
        super(view);
        this.label = (TextView) view;
    }
}
