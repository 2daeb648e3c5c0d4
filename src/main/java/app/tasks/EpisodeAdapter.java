/*
 * Binds each EpisodeDto to an inflated episode_row view. It loads a thumbnail through Coil, builds
 * a label from the title, season and episode number, and sets the label's colour and a progress
 * bar from two owner-replaceable maps: progressByKey for watch progress and downloadStates for
 * downloads. Both maps start empty and are only read here, so rows reflect new maps only once they
 * are bound again. Clicks pass the row's episode to onEpisodeSelect, and long clicks pass it to
 * onEpisodeFocus.
 */
package app.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ImageStateListener;
import coil.Coil;
import coil.request.ImageRequest;
import de.melsaren.R;
import de.melsaren.data.remote.EpisodeDto;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter for the episode list of a series.
 *
 * Shows a thumbnail (episode cover → series fallback → placeholder), title + episode number,
 * and a download-progress bar when a download exists for that episode.
 */
public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<EpisodeDto> episodes;
    public final long playlistId;
    /**
     * Read as a season number when an episode's own season is 0 or less. Null or non-numeric text
     * yields 0.
     */
    public final String totalEpisodes;
    /**
     * Series-level image used when the episode has no non-blank cover. placeholderImage is tried
     * only when this is null.
     */
    public final String fallbackImage;
    public final String placeholderImage;
    /**
     * Receives the episode on a click. onEpisodeFocus receives it on a long click.
     */
    public final Function1<Object, Object> onEpisodeSelect;
    public final Function1<Object, Object> onEpisodeFocus;

    /** Watch-progress: "ep:playlistId:episodeId" → fraction (0..1). */
    public Map<String, Float> progressByKey;

    /** Download state: episode id → (statusString, percent). */
    public Map<String, Pair<String, Integer>> downloadStates;

    public EpisodeAdapter(@NotNull List<EpisodeDto> items,
                   long playlistId,
                   @Nullable String totalEpisodes,
                   @Nullable String fallbackImage,
                   @Nullable String placeholderImage,
                   @NotNull SeriesDetailAction onEpisodeSelect,
                   @NotNull SeriesDetailAction onEpisodeFocus) {
        this.episodes = items;
        this.playlistId = playlistId;
        this.totalEpisodes = totalEpisodes;
        this.fallbackImage = fallbackImage;
        this.placeholderImage = placeholderImage;
        this.onEpisodeSelect = onEpisodeSelect;
        this.onEpisodeFocus = onEpisodeFocus;
        // Until the owner assigns real maps, no row shows watch progress or download state.
        this.progressByKey = MapsKt.emptyMap();
        this.downloadStates = MapsKt.emptyMap();
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent supplies LayoutParams while the RecyclerView
        // remains the one that adds the view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.episode_row, parent, false);
        // In portrait mode the row spans the full width
        if (parent.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            // The null check covers a root without params. In landscape, the width declared in
            // episode_row is kept.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        ItemViewHolder item = (ItemViewHolder) holder;
        EpisodeDto episode = episodes.get(position);

        /* Resolve image: episode.info.movieImage → fallback → placeholder. */
        String image = null;
        if (episode.getInfo() != null) {
            String img = episode.getInfo().getMovieImage();
            // A blank cover such as "  " counts as missing, so the fallback chain continues.
            if (img != null && !StringsKt.isBlank(img)) {
                image = img;
            }
        }
        // Only a null fallbackImage falls through to placeholderImage.
        if (image == null) image = fallbackImage != null ? fallbackImage : placeholderImage;

        ImageRequest imgRequest = new ImageRequest.Builder(item.thumbnail.getContext())
                .data(image)
                .target(item.thumbnail)
                .listener(new ImageStateListener(image, this, item, 14))
                .build();
        // enqueue loads asynchronously. Because the request targets the thumbnail view, the image
        // appears when loading finishes.
        Coil.imageLoader(item.thumbnail.getContext()).enqueue(imgRequest);

        String episodeId = episode.getId();
        // Key example: playlistId 42 and episode id "1001" give "ep:42:1001". Episodes without an id
        // never show watch progress.
        Float progress = episodeId != null
                ? progressByKey.get("ep:" + playlistId + ":" + episodeId)
                : null;

        Context ctx = item.itemView.getContext();
        String episodeLabel;
        // When the episode's own season is not positive, totalEpisodes parsed as an int is used
        // instead. For example, season 0 with totalEpisodes "3" gives 3, while null or "abc" gives
        // 0 and selects the short label.
        int season = episode.getSeason() > 0 ? episode.getSeason()
                : (totalEpisodes != null
                        ? StringsKt.toIntOrNull(totalEpisodes) != null
                                ? StringsKt.toIntOrNull(totalEpisodes) : 0
                        : 0);
        // Only a positive season uses episode_format with season and number. Otherwise
        // episode_format_short takes the number alone.
        if (season > 0) {
            // S01 · Ep 01
            episodeLabel = ctx.getString(R.string.episode_format, season, episode.getEpisodeNum());
        } else {
            // Ep 01
            episodeLabel = ctx.getString(R.string.episode_format_short, episode.getEpisodeNum());
        }
        // Prepend title when available: "Title · S01 · Ep 03"
        String rawTitle = episode.getTitle() != null 
                ? StringsKt.trim(episode.getTitle()).toString() 
                : null;
        String epTitle = rawTitle != null ? rawTitle : "";
        // A title that only restates the number is dropped, ignoring case. For episode 3, "3",
        // "episode 3" and "Folge 3" are skipped, while "Pilot" becomes "Pilot · " followed by the
        // label.
        if (epTitle.length() > 0
                && !epTitle.equalsIgnoreCase(String.valueOf(episode.getEpisodeNum()))
                && !epTitle.equalsIgnoreCase("Episode " + episode.getEpisodeNum())
                && !epTitle.equalsIgnoreCase("Folge " + episode.getEpisodeNum())) {
            episodeLabel = epTitle + " \u00b7 " + episodeLabel;
        }
        // Any entry in progressByKey, even 0, adds the play symbol. A missing key leaves the plain
        // label.
        String text = progress != null
                ? "\u25B6 " + episodeLabel
                : episodeLabel;

        /* Base colour for every rebinding; the download state below may override it. */
        item.titleView.setText(text);
        // Blue marks rows with watch progress, grey marks the rest. Setting a colour in both cases
        // stops a recycled holder from keeping the previous row's colour.
        item.titleView.setTextColor(progress != null ? 0xFF1E88E5 : 0xFFE0E6ED);

        // Selection mirrors the row's focus at bind time, since a recycled view may already hold
        // focus. Each bind replaces the previous focus listener.
        item.titleView.setSelected(item.itemView.hasFocus());
        item.itemView.setOnFocusChangeListener(new FocusChangeHandler2(2, item));
        if (progress != null) {
            // The fraction is scaled and truncated: 0.756 becomes 75.
            item.progressBar.setProgress((int)(progress * 100));
            item.progressBar.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so rows without progress give up the bar's space.
            item.progressBar.setVisibility(View.GONE);
        }

        /* Live download-progress overrides watch-progress when available. */
        Pair<String, Integer> dl = episodeId != null
                ? downloadStates.get(episodeId) : null;
        // Download states are looked up by the bare episode id, not the playlist-scoped key used
        // for watch progress. Episodes without an id get no download display.
        if (dl != null) {
            String status = dl.getFirst();
            int dlPct = dl.getSecond();
            Context c = item.itemView.getContext();
            // Statuses other than these four leave the watch-progress display untouched. Negative
            // percentages are shown as 0.
            switch (status) {
                case "downloading":
                case "queued":
                    item.progressBar.setVisibility(View.VISIBLE);
                    item.progressBar.setProgress(Math.max(0, dlPct));
                    item.titleView.setText(c.getString(R.string.dl_progress_format,
                            Math.max(0, dlPct)));
                    item.titleView.setTextColor(0xFF1E88E5);
                    break;
                // Paused keeps the bar as watch progress left it and only replaces the play prefix
                // with a pause symbol.
                case "paused":
                    item.titleView.setText("\u23F8 " + episodeLabel);
                    item.titleView.setTextColor(0xFF1E88E5);
                    break;
                // Completed also leaves the bar as set above and prefixes the dl_complete text.
                case "completed":
                    item.titleView.setText(c.getString(R.string.dl_complete) + " \u00b7 " + episodeLabel);
                    item.titleView.setTextColor(0xFF1E88E5);
                    break;
            }
        }

        // Listeners are set again on every bind so they capture the episode of the current
        // position, not one from a previous use of this holder.
        item.itemView.setOnClickListener(v -> onEpisodeSelect.invoke(episode));
        // Returning true consumes the long click, so no regular click follows it.
        item.itemView.setOnLongClickListener(v -> { onEpisodeFocus.invoke(episode); return true; });
    }

}
