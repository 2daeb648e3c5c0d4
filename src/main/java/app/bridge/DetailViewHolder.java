/*
 * Holds the title, value-text and icon views of one settings row, together with the settings view
 * that the row belongs to. Row clicks go to a DialogClickListener that receives this holder.
 */
package app.bridge;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.melsaren.backend.DialogClickListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Settings row with a title, a value text and an icon; the whole row is clickable.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final androidx.media3.ui.PlayerControlView owner;

    public DetailViewHolder(androidx.media3.ui.PlayerControlView owner, View v) {
        super(v);
        this.owner = owner;
        // Below API 26 the row view is made focusable here; on newer versions the layout's own
        // focus setting is left as it is.
        if (Build.VERSION.SDK_INT < 26) {
            v.setFocusable(true);
        }
        this.title = (TextView) v.findViewById(2131427565);
        this.subtitle = (TextView) v.findViewById(2131427587);
        this.icon = (ImageView) v.findViewById(2131427564);
        v.setOnClickListener(new DialogClickListener(3, this));
    }
}
