/*
 * RecyclerView adapter for the programme guide. Each row shows a channel's name, icon, favourite
 * marker and a timeline of programme segments, and reads most of its display state from the shared
 * ChannelManager overlay. The adapter owns a mutable copy of the row list and the index of the
 * selected row, which is drawn with an arrow prefix. Binding colours the playing, focused or
 * selected rows, dims rows of locked groups and scrolls each timeline to the overlay's offset.
 * Callers that reorder rows change rows themselves and then call moveRow.
 */
package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import de.melsaren.R;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.EpgProgramsView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.FlagHasher;


public final class EpgRowsAdapter extends RecyclerView.Adapter {
    public final ArrayList<EpgRow2> rows;
    public int selectedPosition;
    public final ChannelManager overlay;
    /** The same overlay, under the name ListBridge reads. */
    public final ChannelManager fragment;

    public EpgRowsAdapter(ChannelManager epgOverlay, List<EpgRow2> list) {
        this.overlay = epgOverlay;
        this.fragment = epgOverlay;
        // The list is copied into a new mutable list, so later moves in rows do not touch the
        // caller's list.
        this.rows = (ArrayList) CollectionsKt.toMutableList(list);
        // -1 matches no position, so no row starts out selected.
        this.selectedPosition = -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProgramRowHolder holder = (ProgramRowHolder) viewHolder;
        EpgRow2 row = (EpgRow2) this.rows.get(position);
        int selectedPosition = this.selectedPosition;
        boolean z = position == selectedPosition;
        Intrinsics.checkNotNullParameter(row, "row");
        holder.row = row;
        ChannelManager epgOverlay = holder.adapter.overlay;
        // A positive row height in the overlay overrides the inflated layout's height; zero or
        // less keeps the layout's own height.
        if (epgOverlay.epgRepository > 0) {
            View view = holder.itemView;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = epgOverlay.epgRepository;
            view.setLayoutParams(layoutParams);
        }
        ChannelEntity channelEntity = row.channel;
        String name = channelEntity.getName();
        if (z) {
            name = FlagHasher.concat("↕  ", name);
        }
        TextView textView = holder.titleView;
        textView.setText(name);
        // The row is marked as playing when its stream id equals the overlay's playing channel id.
        boolean z2 = channelEntity.getStreamId() == epgOverlay.fetchProgrammes.getPlayingChannelId();
        boolean z3 = holder.getBindingAdapterPosition() == epgOverlay.focusedMiniRow;
        View view2 = holder.container;
        // Focus, playing, selected or mini-row focus gives the first colour constant; otherwise
        // the row uses the second. The text is flagged selected only while the row has focus and
        // is not the selected row.
        textView.setTextColor((view2.hasFocus() || z2 || z || z3) ? -14776091 : -2039584);
        textView.setSelected(view2.hasFocus() && !z);
        // The time view is VISIBLE (0) only in favourites-only mode, for channels whose (stream
        // id, playlist id) pair is in favouriteKeys; otherwise it is GONE (8).
        holder.timeView.setVisibility((epgOverlay.favouritesOnly && epgOverlay.favouriteKeys.contains(new Pair(channelEntity.getStreamId(), channelEntity.getPlaylistId()))) ? 0 : 8);
        EpgGroup epgGroup = epgOverlay.currentProgramsView;
        // z4 starts true and turns false only when the current group is a favourite group and the
        // favourites feature is not allowed.
        boolean z4 = true;
        if (epgGroup != null && epgGroup.isFavorite) {
            FeatureGate featureGate = FeatureGate.INSTANCE;
            ProFeature proFeature = ProFeature.FAVORITES_USE;
            featureGate.getClass();
            if (!FeatureGate.isAllowed(proFeature)) {
                z4 = false;
            }
        }
        // Rows of locked favourite or most-watched groups are dimmed.
        float f = 0.45f;
        // Alpha stays 1 only if the favourites check passed and the group is either not
        // most-watched or the most-watched feature is allowed; otherwise the row is drawn at 0.45.
        if (z4) {
            EpgGroup epgGroup2 = epgOverlay.currentProgramsView;
            if (!(epgGroup2 != null && epgGroup2.isMostWatched) || FeatureGate.isAllowed(ProFeature.MOST_WATCHED_USE)) {
                f = 1.0f;
            }
        }
        view2.setAlpha(f);
        // An icon override wins over the channel's own icon. A null or empty result shows a stock
        // gallery drawable instead of starting a Coil load.
        String icon = channelEntity.getIconOverride();
        if (icon == null) {
            icon = channelEntity.getIcon();
        }
        ImageView imageView = holder.iconView;
        if (icon != null && icon.length() != 0) {
            ImageLoader imageLoaderImageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
            imageRequestBuilder.data(icon);
            imageRequestBuilder.target(imageView);
            imageLoaderImageLoader.enqueue(imageRequestBuilder.build());
        } else {
            imageView.setImageResource(android.R.drawable.ic_menu_gallery);
        }
        // Timeline segments are rebuilt on every bind and scrolled to the one shared offset, so
        // all rows line up horizontally.
        List segments = epgOverlay.buildTimeline(row);
        EpgProgramsView epgProgramsView = holder.programsView;
        epgProgramsView.setSegments(segments);
        epgProgramsView.setScrollPx(epgOverlay.scrollOffset);
        // Only the row at channelIndex, and only in program mode, gets programIndex set as its
        // selected programme.
        if (epgOverlay.programMode && holder.getBindingAdapterPosition() == epgOverlay.channelIndex) {
            epgProgramsView.setSelected(epgOverlay.programIndex);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.epg_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return new ProgramRowHolder(this, viewInflate);
    }

    public final ChannelEntity getChannelAt(int index) {
        // An out-of-range index returns null instead of throwing.
        EpgRow2 row = (EpgRow2) CollectionsKt.getOrNull(this.rows, index);
        if (row != null) {
            return row.channel;
        }
        return null;
    }

    public final ArrayList<ChannelEntity> getChannels() {
        ArrayList arrayList = this.rows;
        // Maps the rows to their channels, keeping row order, into a new list sized to match.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((EpgRow2) it.next()).channel);
        }
        return arrayList2;
    }

    /** ListBridge has already moved the row in rows; this only tells the RecyclerView. */
    public final void moveRow(int from, int to) {
        notifyItemMoved(from, to);
    }
}
