/*
 * Holds a header row for RemoteActivity's list: the row view is itself the TextView, so titleView
 * and itemView are the same object.
 */
package app.tasks;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.ui.RemoteActivity;

public final class RemoteHeaderViewHolder extends RecyclerView.ViewHolder {

    public final RemoteActivity activity;
    public final TextView titleView;

    public RemoteHeaderViewHolder(RemoteActivity activity, TextView view) {
        super(view);
        this.activity = activity;

        this.titleView = view;
    }
}
