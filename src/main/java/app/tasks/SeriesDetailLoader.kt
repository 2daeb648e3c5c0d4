/*
 * Loads a series into the detail screen: reads the server config and finishes the activity when
 * there is none, then fetches the series info with retries. It then fills the activity's episode,
 * season and metadata state and views. Seasons are taken from the episode map's keys, and when
 * there are none the screen shows a toast and finishes. Metadata views are filled only when the
 * response carries an info block. The season popup, button listener, initial season selection,
 * focus post and episode-label task run whenever seasons exist.
 */
package app.tasks

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ImageListener as ImageLoadCallback
import coil.imageLoader
import coil.request.ImageRequest
import app.di.Migrations
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.remote.SeriesInfoResponse
import de.melsaren.ui.SeriesDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SeriesDetailLoader(
    val activity: SeriesDetailActivity,
    val fallbackTitle: String,
) {
    suspend operator fun invoke() {
        val settings = Migrations.getContainer(activity).streamRepository
        val creds = settings.loadServerConfig()
        if (creds == null) {
            activity.finish()
            return
        }
        activity.catalog = creds
        var info: SeriesInfoResponse? = null
        var attempt = 0
        // Up to three fetches, 800 ms apart, until the episode map is non-empty
        while (true) {
            try {
                val client = Migrations.getContainer(activity).remoteClient
                info = client.fetchSeriesInfo(creds, activity.seriesId) as SeriesInfoResponse?
            } catch (e: Throwable) {
                info = null
            }
            if (!info?.episodes.isNullOrEmpty()) break
            // Trace: attempts 0 and 1 each wait after an empty result, while the third fetch at
            // attempt 2 exits without waiting, so there are at most two 800 ms waits.
            if (attempt >= 2) break
            attempt++
            delay(800L)
        }
        // The progress bar is hidden even when every fetch failed; the empty-seasons check below
        // handles that case.
        activity.findViewById<ProgressBar>(R.id.seriesProgress).setVisibility(8)
        activity.episodesBySeason = info?.episodes ?: emptyMap()
        val seasonList = info?.seasons ?: emptyList()
        // Keeps the response's season order; a later season with the same number overwrites the
        // earlier entry, and blank covers are stored as null.
        val seasonTitleMap = LinkedHashMap<String, String?>()
        for (season in seasonList) {
            val key = season.seasonNumber.toString()
            val value = season.coverBig?.takeIf { !it.isBlank() }
            seasonTitleMap[key] = value
        }
        activity.seasonTitles = seasonTitleMap
        activity.seasonOverride = info?.info?.backdropPath?.firstOrNull()?.takeIf { !it.isBlank() }
        // Seasons come from the episode map, not the season list, so a season without episodes is
        // never offered.
        activity.seasons = activity.episodesBySeason.keys
            .sortedWith(SortComparator(6))
        if (activity.seasons.isEmpty()) {
            val msg = activity.getString(R.string.toast_no_episodes)
            activity.showToast(msg)
            activity.finish()
            return
        }
        val infoBlock = info?.info
        if (infoBlock != null) {
            // Falls back to the constructor title when the name is null or blank.
            val title = infoBlock.name?.takeIf { !it.isBlank() } ?: fallbackTitle
            activity.findViewById<TextView>(R.id.seriesTitle).setText(title)
            val cover = infoBlock.cover?.takeIf { !it.isBlank() }
            if (cover != null) {
                // Only a non-blank cover replaces coverUrl, so any value already held survives.
                activity.coverUrl = cover
            }
            // The first backdrop entry wins; otherwise the cover URL is used, and if both are
            // missing no image request is made.
            val imageUrl = infoBlock.backdropPath?.firstOrNull()?.takeIf { !it.isBlank() } ?: activity.coverUrl
            val backdrop = activity.findViewById<ImageView>(R.id.seriesBackdrop)
            if (imageUrl != null && !imageUrl.isBlank()) {
                val loader = backdrop.context.imageLoader
                val request = ImageRequest.Builder(backdrop.context)
                    .data(imageUrl)
                    .target(backdrop)
                    .listener(ImageLoadCallback(imageUrl, activity, backdrop, 15))
                    .build()
                loader.enqueue(request)
            }
            val ratingView = activity.findViewById<TextView>(R.id.seriesRating)
            // A rating of exactly "0" counts as missing and hides the view.
            val rating = infoBlock.rating?.takeIf { !it.isBlank() && it != "0" }
            ratingView.setText(rating)
            ratingView.setVisibility(if (rating != null) 0 else 8)
            // Example: "2019-05-01" gives "2019", while "99" is dropped because it is shorter than
            // four characters.
            val year = infoBlock.releaseDate?.take(4)?.takeIf { it.length == 4 }
            val seasonCount = activity.getResources()
                .getQuantityString(R.plurals.season_count, activity.seasons.size, activity.seasons.size)
            val metaView = activity.findViewById<TextView>(R.id.seriesMeta)
            val genre = infoBlock.genre
            // Null parts are skipped, so with a blank genre and no date only the season count text
            // remains, with no separator.
            metaView.setText(
                listOfNotNull(year, seasonCount, genre?.takeIf { !it.isBlank() }).joinToString("  \u00b7  ")
            )
            val cast = infoBlock.cast
            activity.findViewById<TextView>(R.id.castEmpty).setVisibility(8)
            val castList = activity.findViewById<RecyclerView>(R.id.castList)
            val castLabel = activity.findViewById<TextView>(R.id.castLabel)
            // The layout manager and adapter are set only on the first run; later runs reuse them.
            if (castList.getLayoutManager() == null) {
                castList.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
                castList.setAdapter(activity.castAdapter)
            }
            // The filter's result decides whether both the cast label and the list are shown.
            val hasCast = activity.castAdapter.applyFilter(cast)
            castLabel.setVisibility(if (hasCast) 0 else 8)
            castList.setVisibility(if (hasCast) 0 else 8)
            if (!FeatureGate.isAllowed(ProFeature.ACTOR_SEARCH)) {
                // The list stays visible and is only dimmed when actor search is not allowed.
                castList.setAlpha(0.45f)
            }
            val director = infoBlock.director
            val directorView = activity.findViewById<TextView>(R.id.seriesDirector)
            if (director != null && !director.isBlank()) {
                directorView.setVisibility(0)
                directorView.setText(activity.getString(R.string.director_format, director))
            } else {
                directorView.setVisibility(8)
            }
            val plotView = activity.findViewById<TextView>(R.id.seriesPlot)
            plotView.setText(infoBlock.plot ?: "")
        }
        val labels = activity.seasons.map { activity.getString(R.string.season_name_format, it) }
        val popup = ListPopupWindow(activity)
        popup.setAnchorView(activity.btnSeasons)
        popup.setModal(true)
        // 240 dp converted to pixels, e.g. 480 px at density 2.0.
        popup.setWidth((240f * activity.getResources().getDisplayMetrics().density).toInt())
        popup.setBackgroundDrawable(ColorDrawable(-15328478))
        popup.setAdapter(ArrayAdapter(activity, R.layout.item_popup_text, labels))
        val density = activity.getResources().getDisplayMetrics().density
        // More than five labels caps the height at five 46 dp rows, e.g. 460 px at density 2.0;
        // five or fewer labels keep the popup's default height.
        if (labels.size > 5) {
            popup.setHeight((46f * density * 5).toInt())
        }
        popup.setOnItemClickListener(PopupItemClickListener(activity, popup, 1))
        val seasonsButton = activity.btnSeasons
        val seasonsListener = ClickHandler(activity, 20, popup)
        seasonsButton.setOnClickListener(seasonsListener)
        // Uses the saved season if there is one, otherwise the first sorted season; the empty
        // check above makes first() non-throwing.
        val initialSeason = activity.loadLastSeason() ?: activity.seasons.first()
        activity.selectSeason(initialSeason)
        activity.refreshProgress()
        val focusHolder = activity.findViewById<View>(R.id.seriesRoot)
        focusHolder.setOnClickListener(SeriesDetailClickListener(activity, 1))
        // The runnable is posted, so it runs after the current layout pass rather than during this
        // call.
        focusHolder.post(FocusRunnable4(focusHolder, 2))
        // Launched separately so that invoke returns without waiting for the episode labels.
        activity.lifecycleScope.launch { activity.seriesEpisodeLabelTask() }
    }
}
