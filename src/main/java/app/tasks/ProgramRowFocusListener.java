/*
 * Links a guide row holder to the channel overlay. On every focus change it reads the holder's
 * current adapter position. On a gain it records that position as the overlay's channel index, and
 * in both cases it rebinds the holder at that position.
 */
package app.tasks;

import android.view.View;

/**
 * Focus listener of a guide row's container. A focused row becomes the current channel row and
 * its channel fills the info header; the row is then rebound, because its title colour and
 * selected state follow focus (onBindViewHolder reads hasFocus).
 */
public final class ProgramRowFocusListener implements View.OnFocusChangeListener {
    public final ProgramRowHolder holder;
    public final ChannelManager overlay;
    public final EpgRowsAdapter adapter;

    public ProgramRowFocusListener(ProgramRowHolder holder, ChannelManager overlay, EpgRowsAdapter adapter) {
        this.holder = holder;
        this.overlay = overlay;
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int position = holder.getBindingAdapterPosition();
        // A holder without a current position is not rebound.
        if (position < 0) return;
        if (hasFocus) {
            overlay.channelIndex = position;
            EpgRow2 row = holder.row;
            // row can be null; the channel index still moves, but the info header is then not
            // updated.
            if (row != null) overlay.updateInfoPanel(row.channel.getStreamId());
        }
        // Rebinding runs on both gain and loss, so the row being entered and the row being left
        // both repaint.
        adapter.onBindViewHolder(holder, position);
    }
}
