/*
 * Adapter listing the channels of a favourite folder, read straight from the activity's channels
 * list, so the activity has to notify it after changing that list. Each row shows a 1-based number
 * and the channel name. The channel whose stream id equals the activity's selectedId gets an arrow
 * prefix and the first colour constant. Clicks and long clicks on a row go to handlers built with
 * the activity, the channel and a numeric code.
 */
package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.FavoriteFolderChannelsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteChannelsAdapter extends RecyclerView.Adapter {
    public final FavoriteFolderChannelsActivity activity;

    public FavoriteChannelsAdapter(FavoriteFolderChannelsActivity favoriteFolderChannelsActivity) {
        this.activity = favoriteFolderChannelsActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.activity.channels.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        TextViewHolder2 holder = (TextViewHolder2) viewHolder;
        FavoriteFolderChannelsActivity favoriteFolderChannelsActivity = this.activity;
        ChannelEntity channel = (ChannelEntity) favoriteFolderChannelsActivity.channels.get(index);
        long streamId = channel.getStreamId();
        Long l = favoriteFolderChannelsActivity.selectedId;
        // A null selectedId marks no row as selected.
        boolean z = l != null && streamId == l.longValue();
        String prefix = z ? "↕  " : "";
        String name = channel.getName();
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        // Numbers start at 1: position 0 shows as "1.  name", and as "↕  1.  name" when it is the
        // selected row.
        sb.append(index + 1);
        sb.append(".  ");
        sb.append(name);
        String string = sb.toString();
        TextView textView = holder.label;
        textView.setText(string);
        textView.setTextColor(z ? -16121 : -2038035);
        // New listeners are set on every bind, so a recycled row acts on the channel it now shows.
        textView.setOnClickListener(new ClickHandler(favoriteFolderChannelsActivity, 6, channel));
        textView.setOnLongClickListener(new ItemLongClickListener(favoriteFolderChannelsActivity, 3, channel));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_channel, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return new TextViewHolder2(viewInflate);
    }
}
