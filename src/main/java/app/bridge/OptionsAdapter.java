package app.bridge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter for track option dialogs. Row 0 is a header bound by the subclass; the other
 * rows are the {@code items}, with a check mark on the track that is currently selected.
 */
public abstract class OptionsAdapter extends RecyclerView.Adapter {

    public final SettingsFragment host;
    public List<TrackOption> items = new ArrayList<>();

    public OptionsAdapter(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        // The header row exists only when there is at least one item. Example: 0 items give 0
        // rows, and 3 items give 4 rows.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(host.getContext())
                .inflate(2131623987, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((OptionViewHolder) holder, position);
    }

    /** Header row; {@code position == 0}. */
    public abstract void bindHeader(OptionViewHolder holder);

    /** Track row: selection state derived from the current track selection parameters. */
    public void bindOption(OptionViewHolder holder, int position) {
        Player player = host.player;
        // Without a player nothing is bound, not even the header, so a recycled row keeps its old
        // content.
        if (player == null) return;

        if (position == 0) {
            bindHeader(holder);
            return;
        }

        // Positions are shifted by one for the header, so position 1 is items[0].
        TrackOption item = items.get(position - 1);
        TrackGroup trackGroup = item.option.getMediaTrackGroup();

        TrackSelectionParameters trackParams = ((ExoPlayer) player).getTrackSelectionParameters();
        // A row is checked only when the parameters hold an override for its group and
        // item.option marks its index as selected.
        boolean isSelected = trackParams.overrides.get(trackGroup) != null
                && item.option.isTrackSelected(item.index);

        holder.title.setText(item.label);
        holder.check.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new OptionClickListener(this, player, trackGroup, item));
    }

    /** Reports the label of the chosen option. */
    public abstract void onOptionSelected(String label);

}
