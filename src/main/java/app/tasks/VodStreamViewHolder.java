/*
 * Holds the thumbnail, title, subtitle, progress bar and badge views of one card, looked up by id
 * once at creation so binding can reuse them.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;

public final class VodStreamViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ProgressBar progressBar;
    public final TextView badgeView;

    public VodStreamViewHolder(View view) {
        super(view);
        // A view of another type makes its cast throw; a missing id leaves that field null.
        this.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
        this.titleView = (TextView)view.findViewById(R.id.title);
        this.subtitleView = (TextView)view.findViewById(R.id.subtitle);
        this.progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        this.badgeView = (TextView)view.findViewById(R.id.badge);
    }
}
