/*
 * Holds the row's label TextView, looked up once by id when the holder is built, so binding can
 * set text directly.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public HeaderViewHolder(View view) {
        super(view);
        View labelView = view.findViewById(2131427397);
        this.label = (TextView) labelView;
    }
}
