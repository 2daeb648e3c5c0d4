/*
 * Binds a mixed list of header and channel entries to a RecyclerView: type 1 rows show a group
 * title and type 0 rows show a channel with logo, EPG text and progress. Channel rows ask the
 * ChannelHost for name formatting, the host's selection, the playing id and EPG progress. The
 * adapter also tracks its own selectedId and playingId, whose setters re-bind only the rows for
 * the old and new ids. Every targeted refresh goes through notifyItemSafely, which uses the
 * RecyclerView reference kept between attach and detach to defer notifications while layout is
 * being computed.
 */
package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.NotifyItemRunnable;

import de.melsaren.R;
import de.melsaren.data.local.ChannelEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.util.FlagHasher;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;


public final class ChannelListAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public final ChannelHost host;

    public final Function1 onItemClick;

    public final Function1 onItemLongClick;

    public final Function1 onItemFocus;
    /**
     * When true, header rows are bound with zero height and empty text. Channel rows are
     * unaffected.
     */
    public boolean isCollapsed;
    /**
     * Each element is cast to LatestVersion. setItems stores the caller's list as is, while
     * moveItem replaces it with a reordered copy.
     */
    public List items;
    /**
     * Set on attach and cleared on detach only if the detaching view is this one. It is null
     * whenever the adapter is unattached.
     */
    public RecyclerView recyclerView;
    /**
     * -1 means no channel. onBindViewHolder compares it to each row's stream id to decide the
     * highlight colour.
     */
    public long selectedId;
    public long playingId;

    public ChannelListAdapter(ChannelHost channelHost, Function1 function1, Function1 function12, Function1 function13) {
        Intrinsics.checkNotNullParameter(channelHost, "host");
        this.host = channelHost;
        this.onItemClick = function1;
        this.onItemLongClick = function12;
        this.onItemFocus = function13;
        this.items = CollectionsKt.emptyList();
        this.selectedId = -1L;
        this.playingId = -1L;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Anything that is not a HeaderItem, including ChannelItem, gets type 0 and is inflated as
        // a channel row.
        return this.items.get(i) instanceof HeaderItem ? 1 : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String string;
        int id;
        String logoUrl;
        LatestVersion latestVersion = (LatestVersion) this.items.get(i);
        // Both the holder and the item must match. A header item in a channel holder, or the
        // reverse, leaves the row unbound.
        if (viewHolder instanceof TextViewHolder && (latestVersion instanceof HeaderItem)) {
            View itemView = viewHolder.itemView;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams == null) {
                // The fallback is match_parent width and wrap_content height, so the
                // collapsed/expanded height below has params to write into.
                layoutParams = new ViewGroup.LayoutParams(-1, -2);
            }
            // A height of 0 hides the header without removing it from items, so positions used by
            // indexOfChannel and moveItem do not shift.
            layoutParams.height = this.isCollapsed ? 0 : -2;
            itemView.setLayoutParams(layoutParams);

            TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
            if (this.isCollapsed) {
                string = "";
            } else {
                string = ((HeaderItem) latestVersion).title;
            }
            textViewHolder.label.setText(string);
            return;
        }
        if (viewHolder instanceof VodStreamViewHolder && (latestVersion instanceof ChannelItem)) {
            ChannelEntity channel = ((ChannelItem) latestVersion).channel;
            ChannelHost host = this.host;

            // This is the host's selection, which is separate from the adapter's own selectedId.
            // It is null when the host reports no selection.
            Long selectedChannelId = host.hasSelection() ? host.getSelectedId() : null;
            boolean isSelected = selectedChannelId != null && channel.getStreamId() == selectedChannelId.longValue();

            String name = host.formatChannelName(channel);
            if (isSelected) {
                // Only the host-selected row gets the arrow prefix. The other highlight reasons
                // change the colour only.
                name = FlagHasher.concat("↕  ", name);
            }
            VodStreamViewHolder holder = (VodStreamViewHolder) viewHolder;

            TextView label = holder.titleView;
            label.setText(name);
            View itemView = viewHolder.itemView;
            // Any one of five conditions gives the highlight colour: host selection, view focus,
            // host's playing id, adapter selectedId or adapter playingId.
            if (isSelected || itemView.isFocused() || channel.getStreamId() == host.getPlayingId() || channel.getStreamId() == selectedId || channel.getStreamId() == playingId) {
                id = -14776091;
            } else {
                id = -1;
            }
            label.setTextColor(id);

            itemView.setFocusableInTouchMode(host.isCompactLayout());

            // Visibility 0 is VISIBLE and 8 is GONE, so the badge appears only for channels with
            // getTvArchive true.
            holder.badgeView.setVisibility(channel.getTvArchive() ? 0 : 8);

            // A non-null iconOverride always wins over the channel's own icon URL.
            String iconOverride = channel.getIconOverride();
            if (iconOverride != null) {
                logoUrl = iconOverride;
            } else {
                logoUrl = channel.getIcon();
            }
            ImageView logo = holder.thumbnail;
            // Coil loads the image asynchronously into the logo view. A new request is enqueued on
            // every bind.
            ImageLoader imageLoader = Coil.imageLoader(logo.getContext());
            ImageRequest.Builder request = new ImageRequest.Builder(logo.getContext());
            request.data(logoUrl);
            request.target(logo);
            imageLoader.enqueue(request.build());

            Pair epgProgress = host.getEpgProgress(channel.getStreamId());
            boolean epgAvailable;
            // The flag is true when there is no pair or its first element is blank. In that case
            // the subtitle shows the host display name and the bar shows getPercentOfHour.
            // Example: ("", 40) shows the fallback without a request, while null shows the
            // fallback and calls requestEpg.
            if (epgProgress != null && !StringsKt.isBlank((CharSequence) epgProgress.getFirst())) {
                epgAvailable = false;
            } else {
                epgAvailable = true;
            }
            TextView subtitle = holder.subtitleView;
            ProgressBar progress = holder.progressBar;

            if (epgAvailable) {
                subtitle.setText(host.getDisplayName());
                progress.setProgress(host.getPercentOfHour());
                // A new EPG request is made only when the host has no entry at all, not when the
                // entry exists with a blank title.
                if (epgProgress == null) {
                    host.requestEpg(channel);
                }
            } else {
                // The pair's first element is the subtitle text and its second is the progress
                // value, cast to Number.
                subtitle.setText((CharSequence) epgProgress.getFirst());
                progress.setProgress(((Number) epgProgress.getSecond()).intValue());
            }

            subtitle.setVisibility(0);
            progress.setVisibility(0);

            // Listeners are replaced on every bind, so a recycled view always acts on the channel
            // it currently shows.
            itemView.setOnClickListener(new ClickHandler(this, 2, channel));
            itemView.setOnLongClickListener(new ItemLongClickListener(this, 0, channel));
            itemView.setOnFocusChangeListener(new ItemFocusListener(viewHolder, channel, this, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 1) {
            View viewInflate = from.inflate(R.layout.item_player_group_header, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
            return new TextViewHolder(viewInflate);
        }
        View viewInflate2 = from.inflate(R.layout.item_player_vod_stream, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate2, "inflate(...)");
        return new VodStreamViewHolder(viewInflate2);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    /**
     * Refreshes every row whose stream id matches, not only the first one. Header items are
     * skipped.
     */
    public final void refreshChannel(long j) {
        Iterator it = this.items.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object obj = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            LatestVersion latestVersion = (LatestVersion) obj;
            if ((latestVersion instanceof ChannelItem) && ((ChannelItem) latestVersion).channel.getStreamId() == j) {
                notifyItemSafely(i);
            }
            i = i2;
        }
    }

    /**
     * Out-of-range or equal indices are ignored. The removal happens before the insert, so
     * [A,B,C,D] with moveItem(0,2) becomes [B,C,D] and then [B,C,A,D], which matches
     * notifyItemMoved(0,2).
     */
    public final void moveItem(int i, int i2) {
        if (i < 0 || i >= this.items.size() || i2 < 0 || i2 >= this.items.size() || i == i2) {
            return;
        }
        List mutableList = CollectionsKt.toMutableList(this.items);
        mutableList.add(i2, mutableList.remove(i));
        this.items = mutableList;
        notifyItemMoved(i, i2);
    }

    /**
     * Returns the position of the first channel row with the given stream id, counting header rows
     * in the position, or -1 if there is none.
     */
    public final int indexOfChannel(long j) {
        Iterator it = this.items.iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            LatestVersion latestVersion = (LatestVersion) it.next();
            if ((latestVersion instanceof ChannelItem) && ((ChannelItem) latestVersion).channel.getStreamId() == j) {
                return i;
            }
            i = i2;
        }
        return -1;
    }

    /**
     * RecyclerView rejects change notifications while it computes layout, so in that case the
     * notification is posted to run afterwards.
     */
    public final void notifyItemSafely(int i) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new NotifyItemRunnable(i, this));
        } else {
            notifyItemChanged(i);
        }
    }

    /**
     * Does nothing if the id is unchanged. Otherwise it re-binds the rows of both the previous and
     * the new id, so the old highlight clears and the new one appears. Example: going from 5 to 9
     * notifies the rows for 5 and 9. The initial -1 matches no row unless a channel has that
     * stream id.
     */
    public final void setFocusedChannel(long j) {
        if (this.selectedId == j) {
            return;
        }
        long j2 = this.selectedId;
        this.selectedId = j;
        Iterator it = CollectionsKt.listOf(new Long[]{j2, j}).iterator();
        while (it.hasNext()) {
            long channelId = ((Number) it.next()).longValue();

            Iterator it2 = this.items.iterator();
            int i = 0;
            while (it2.hasNext()) {
                Object obj = it2.next();
                int i2 = i + 1;
                if (i >= 0) {
                    LatestVersion binderBase = (LatestVersion) obj;
                    if ((binderBase instanceof ChannelItem) && ((ChannelItem) binderBase).channel.getStreamId() == channelId) {
                        notifyItemSafely(i);
                    }
                    i = i2;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }

    /**
     * Same pattern as setFocusedChannel, applied to playingId: it is a no-op for an unchanged id
     * and otherwise re-binds the old and new rows.
     */
    public final void setPlayingChannel(long j) {
        if (this.playingId == j) {
            return;
        }
        long j2 = this.playingId;
        this.playingId = j;
        Iterator it = CollectionsKt.listOf(new Long[]{j2, j}).iterator();
        while (it.hasNext()) {
            long channelId = ((Number) it.next()).longValue();

            Iterator it2 = this.items.iterator();
            int i = 0;
            while (it2.hasNext()) {
                Object next = it2.next();
                int i2 = i + 1;
                if (i >= 0) {
                    LatestVersion viewHolderItem = (LatestVersion) next;
                    if ((viewHolderItem instanceof ChannelItem) && ((ChannelItem) viewHolderItem).channel.getStreamId() == channelId) {
                        notifyItemSafely(i);
                    }
                    i = i2;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }

    /**
     * Keeps the caller's list reference and re-binds everything, because no per-item diff is
     * computed.
     */
    public final void setItems(ArrayList list) {
        this.items = list;
        notifyDataSetChanged();
    }

}
