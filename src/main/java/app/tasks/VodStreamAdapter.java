/*
 * Binds a list of VodStreamEntity rows to movie cards, indexed by adapter position. Per-item state
 * comes from three lookups held by the adapter: a progress map keyed by
 * movie:<playlistId>:<streamId>, and sets of favorite and downloaded stream ids. Each bind also
 * wires focus and click listeners, plus a long-click listener on TV devices, that receive the
 * adapter and the entity. Nothing here calls a notify method, so changes to the list, sets or map
 * show only in rows bound afterwards.
 */
package app.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppEnv;

import de.melsaren.R;
import de.melsaren.data.local.VodStreamEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * RecyclerView adapter for the movie grid.
 *
 * Binds cover, watch progress, rating, favorite badge and downloaded badge.
 */
public final class VodStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<VodStreamEntity>                items;
    public final Function2 onItemClick;
    public       Set<Long>               favoriteIds;

    /** Stream IDs of movies that have been downloaded. */
    public final Set<Long> downloadedIds;

    public       Map<String, Float>                   progressById;
    public       long lastFocusedId;
    public final Function1 onItemFocus;
    public final Function1 onItemLongClick;

    public VodStreamAdapter(
        List<VodStreamEntity> items,
        Set<Long> initFavIds,
        Map<String, Float> initProgress,
        Set<Long> initDownloadedIds,
        Function2 onItemClick,
        Function1 onItemFocus,
        Function1 onItemLongClick
    ) {
        super();
        this.items = items;
        this.onItemClick = onItemClick;
        this.favoriteIds = initFavIds;
        this.progressById = initProgress;
        this.downloadedIds = initDownloadedIds;
        this.lastFocusedId = -1L;
        this.onItemFocus = onItemFocus;
        this.onItemLongClick = onItemLongClick;
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_card, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
        @NonNull RecyclerView.ViewHolder viewHolder,
        int position
    ) {
        // The cast holds because onCreateViewHolder creates only MovieViewHolder instances.
        MovieViewHolder z = (MovieViewHolder) viewHolder;
        VodStreamEntity vodStreamEntity = this.items.get(position);

        z.title.setText(vodStreamEntity.getName());

        // Cover image
        Set deadCoverUrls = CoverLoader.deadCoverUrls;
        View view = z.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        String name = vodStreamEntity.getName();
        String icon = vodStreamEntity.getIcon();

        CoverLoader.loadCover(z.poster, view, name, icon, null);

        // Progress bar
        Map<String, Float> map = this.progressById;
        // The key must match how the map was filled; getStreamKeys builds the same format.
        String s1 = "movie:" + vodStreamEntity.getPlaylistId() + ":" + vodStreamEntity.getStreamId();
        Float p = map.get(s1);
        if (p != null) {
            // A stored 0.425 is set as 42, because the product is truncated rather than rounded.
            z.progressBar.setProgress((int) (p * 100));
            z.progressBar.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set in both branches, so a recycled card never keeps the previous
            // movie's bar.
            z.progressBar.setVisibility(View.GONE);
        }

        // Rating, shown only when it parses to a positive number
        Double rating = null;
        String ratingText = vodStreamEntity.getRating();
        if (ratingText != null) {
            Double r = StringsKt.toDoubleOrNull(ratingText);
            if (r != null && r > 0.0) {
                rating = r;
            }
        }

        if (rating == null) {
            z.subtitle.setVisibility(View.GONE);
        } else {
            // One decimal, with the separator of the default locale: a rating text of 8 shows as
            // 8.0, while 0, a negative value or unparsable text hides the subtitle.
            z.subtitle.setText(String.format("%.1f", new Object[]{rating}));
            z.subtitle.setVisibility(View.VISIBLE);
        }

        // Favorite badge
        if (this.favoriteIds.contains(Long.valueOf(vodStreamEntity.getStreamId()))) {
            // The view held as duration serves as the favorite badge here.
            z.duration.setVisibility(View.VISIBLE);
        } else {
            z.duration.setVisibility(View.GONE);
        }

        // Downloaded badge
        Long valueOf = Long.valueOf(vodStreamEntity.getStreamId());
        if (this.downloadedIds.contains(valueOf)) {
            // The view held as rating serves as the downloaded badge here.
            z.rating.setVisibility(View.VISIBLE);
        } else {
            z.rating.setVisibility(View.GONE);
        }

        final View itemView = view;
        Context leContext = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(leContext, "getContext(...)");
        // Focus in touch mode is enabled only on TV devices.
        itemView.setFocusableInTouchMode(AppEnv.isTvDevice(leContext));
        // Listeners are set on every bind, replacing those left from the card's previous item.
        itemView.setOnFocusChangeListener(new ItemFocusListener(z, this, vodStreamEntity, 6));
        itemView.setOnClickListener(new ItemClickListener(z, this, vodStreamEntity, 2));
        Context context1 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
        // On other devices no long-click listener is set here.
        if (AppEnv.isTvDevice(context1)) {
            itemView.setOnLongClickListener(new ItemLongClickListener(this, 11, vodStreamEntity));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /** Progress keys ("movie:<playlistId>:<streamId>") of all items. */
    public final ArrayList<String> getStreamKeys() {
        Iterable<VodStreamEntity> entities = this.items;
        // The capacity is the list size, since the items form a collection.
        ArrayList<String> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (VodStreamEntity it : entities) {
            // Example: playlist 3 and stream 1207 give movie:3:1207, the key onBindViewHolder
            // looks up in progressById.
            String s = "movie:" + it.getPlaylistId() + ":" + it.getStreamId();
            keys.add(s);
        }
        return keys;
    }

}
