/*
 * Keeps the item's label TextView, found once by id at construction, so each bind writes text
 * without another lookup.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public final TextView label;

    public ItemViewHolder3(View view) {
        super(view);
        View labelView = view.findViewById(2131427623);
        this.label = (TextView) labelView;
    }
}
