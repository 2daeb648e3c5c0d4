/*
 * Reacts to focus changes of list rows. The meaning of the three untyped fields is fixed by kind
 * and they are cast on each call, so a wrong mix of objects for a kind fails with
 * ClassCastException. Kind 0 recolours a channel row and reports the channel. Kinds 4 and 6 report
 * the focused card and its position to their adapter. Other kinds do nothing.
 */
package app.tasks;

import android.view.View;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.local.SeriesItemEntity;
import de.melsaren.data.local.VodStreamEntity;

/**
 * Focus listener of the list rows, chosen by kind. Kind 0: channel list row (holder, channel,
 * adapter); kind 4: series grid card (holder, adapter, item); kind 6: film grid card (holder,
 * adapter, stream).
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final Object holder;
    public final Object first;
    public final Object second;
    public final int kind;

    public ItemFocusListener(Object holder, Object first, Object second, int kind) {
        this.holder = holder;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                // Kind 0 expects the holder, then the channel, then the adapter; kinds 4 and 6
                // take the adapter before the item.
                VodStreamViewHolder vh = (VodStreamViewHolder) holder;
                ChannelEntity channel = (ChannelEntity) first;
                ChannelListAdapter adapter = (ChannelListAdapter) second;
                // The row colour follows focus (onBindViewHolder reads isFocused). The focused row
                // is painted directly, so it is not rebound while it holds focus; a row that lost
                // focus is rebound to get its normal colour back.
                if (hasFocus) {
                    vh.titleView.setTextColor(-14776091);
                    adapter.onItemFocus.invoke(channel);
                } else {
                    // getBindingAdapterPosition is negative (NO_POSITION) when the holder is not
                    // bound to a position, and then no rebind is requested.
                    int position = vh.getBindingAdapterPosition();
                    if (position >= 0) {
                        adapter.notifyItemSafely(position);
                    }
                }
                return;
            }
            case 4: {
                ChannelViewHolder vh = (ChannelViewHolder) holder;
                SeriesItemAdapter adapter = (SeriesItemAdapter) first;
                SeriesItemEntity item = (SeriesItemEntity) second;
                if (hasFocus) {
                    // Focus alone fires onLongPressed here, with the card's current adapter
                    // position.
                    adapter.onLongPressed.invoke(item, vh.getBindingAdapterPosition());
                }
                return;
            }
            case 6: {
                MovieViewHolder vh = (MovieViewHolder) holder;
                VodStreamAdapter adapter = (VodStreamAdapter) first;
                VodStreamEntity stream = (VodStreamEntity) second;
                if (hasFocus) {
                    // Focus alone fires onItemClick, with the card's current adapter position.
                    adapter.onItemClick.invoke(stream, vh.getBindingAdapterPosition());
                }
                return;
            }
            default:
                return;
        }
    }
}
