/*
 * ViewHolder whose item view is itself the TextView; passing any other view throws
 * ClassCastException.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder4 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView label;

    public TextViewHolder4(View view) {
        super(view);
        this.label = (TextView) view;
    }
}
