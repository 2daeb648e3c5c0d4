/*
 * Row holder whose whole item view is a TextView, kept in textView; passing any other kind of view
 * makes the constructor's cast throw ClassCastException.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TitleViewHolder(View view) {
        super(view);
        this.textView = (TextView) view;
    }
}
