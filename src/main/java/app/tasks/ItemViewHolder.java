/*
 * Holds the thumbnail, title and progress views of one list row, looked up once when the holder is
 * created so binding can reuse them.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final ProgressBar progressBar;

    public ItemViewHolder(View view) {
        super(view);
        // A child of another type makes its cast throw; a missing id leaves that field null.
        this.thumbnail = (ImageView)view.findViewById(R.id.item_thumbnail);
        this.titleView = (TextView)view.findViewById(R.id.item_title);
        this.progressBar = (ProgressBar)view.findViewById(R.id.item_progress);
    }
}
