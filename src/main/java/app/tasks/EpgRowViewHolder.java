/*
 * Holds a row's two text views, looked up once when the holder is created so that binding does not
 * search the layout again.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;

/** A row of the live EPG column (item_epg_programme): the start time and the programme title. */
public final class EpgRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public final TextView subtitle;

    public EpgRowViewHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.title);
        this.subtitle = view.findViewById(R.id.subtitle);
    }
}
