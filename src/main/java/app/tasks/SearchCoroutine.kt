/*
 * Runs one search pass and fills the four result rows of the search screen. Films and series come
 * from two repository queries using the request id and the query text. Channels come from a name
 * filter over the results already loaded in the activity, and programmes come from a repository
 * query joined to those loaded channels by stream id. Each matched channel also gets its current
 * programme title. The loading indicator is then hidden, each row is shown only if it has items,
 * and a message appears when all four are empty.
 */
package app.tasks

import android.view.View
import app.bridge.ContentAdapter
import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.SearchActivity

/** Searches films, series, programmes and channels for [query] and fills the result rows. */
internal class SearchCoroutine(val activity: SearchActivity, val query: String) {

    suspend operator fun invoke() {
        val repo = Migrations.getContainer(activity).playlistRepository
        val films = repo.loadFavoriteByName(activity.requestId, query)
        val series = repo.loadPlaylistItem(activity.requestId, query)
        // Channels are filtered in memory by name.
        val channels = activity.results.filter { item: ChannelEntity ->
            item.name.contains(query, true)
        }.take(60)
        // Indexes every loaded channel by stream id, not just the name matches, so a programme can
        // be paired with any loaded channel; with duplicate ids the later channel wins.
        val resultsOverall = LinkedHashMap<Long, ChannelEntity>()
        for (item in activity.results) {
            resultsOverall[item.streamId] = item
        }
        // Programmes matching the query, each paired with its channel; a failed query yields no rows.
        val matchedProgrammes = runCatching { repo.purgeExpired(query) }.getOrDefault(emptyList())
        // Programmes whose stream id has no loaded channel are dropped before the cap, so the row
        // gets up to 60 paired results, e.g. 80 matches with 30 unknown ids give 50 rows.
        val byTitle = matchedProgrammes.mapNotNull { e ->
            resultsOverall[e.streamId]?.let { ch -> ch to e }
        }.take(60)
        // Current programme title per matched channel; a failed lookup leaves it null.
        val nowMs = System.currentTimeMillis()
        // All lookups share one nowMs, so every title refers to the same instant; the EPG source
        // id is used when set, otherwise the channel's own stream id.
        val liveNow = channels.associate { ch ->
            val now = runCatching { Migrations.getContainer(activity).playlistRepository
                .loadCurrentProgramme(ch.epgSrcStreamId ?: ch.streamId, null, nowMs)?.title }.getOrNull()
            // Keyed by stream id, so of two matched channels with the same id only the last one's
            // title is kept.
            ch.streamId to now
        }
        activity.loading.visibility = View.GONE
        // Each row's visibility follows whether it has items, but its adapter is still set, so an
        // empty row holds an empty adapter.
        SearchActivity.showRow(activity.lblFilms, activity.rowFilms, films.isNotEmpty())
        activity.rowFilms.setAdapter(
            ContentAdapter(
                items = films,
                idSelector = EntityMappers.VOD_STREAM_ID,
                nameSelector = EntityMappers.VOD_STREAM_NAME,
                onItemClick = SearchResultHandler(activity, 1),
            )
        )
        SearchActivity.showRow(activity.lblSeries, activity.rowSeries, series.isNotEmpty())
        activity.rowSeries.setAdapter(
            ContentAdapter(
                items = series,
                idSelector = EntityMappers.SERIES_ID,
                nameSelector = EntityMappers.SERIES_NAME,
                onItemClick = SearchResultHandler(activity, 4),
            )
        )
        SearchActivity.showRow(activity.lblPrograms, activity.rowPrograms, byTitle.isNotEmpty())
        activity.rowPrograms.setAdapter(
            ChannelListAdapter2(
                items = byTitle,
                startMillisSelector = EntityMappers.EPG_TITLE,
                endMillisSelector = EntityMappers.EPG_START,
                onItemClick = SearchResultHandler(activity, 2),
                showProgressBar = false,
                onLongClick = SearchResultHandler(activity, 3),
            )
        )
        SearchActivity.showRow(activity.lblChannels, activity.rowChannels, channels.isNotEmpty())
        activity.rowChannels.setAdapter(
            ChannelListAdapter2(
                items = channels,
                startMillisSelector = EntityMappers.CHANNEL_ID,
                endMillisSelector = EntityMappers.CHANNEL_NAME,
                onItemClick = F2.t_2(9, liveNow),
                showProgressBar = true,
                onLongClick = SearchResultHandler(activity, 0),
            )
        )
        // Shown only when all four lists are empty; if any row has results, the message is hidden.
        activity.empty.visibility = if (films.isEmpty() && series.isEmpty() && byTitle.isEmpty() && channels.isEmpty()) View.VISIBLE else View.GONE
        // Reads back the visibility set just above, so the message text is filled in only when it
        // will be shown.
        if (activity.empty.getVisibility() == View.VISIBLE) {
            activity.empty.text = activity.getString(R.string.search_no_results, query)
        }
    }
}

/** The film and series rows: the Java adapter's (data, image, title, action) under this file's argument names. */
private fun ContentAdapter(items: List<*>, idSelector: Function1<*, *>, nameSelector: Function1<*, *>, onItemClick: Function1<*, *>) =
    ContentAdapter(items, idSelector, nameSelector, onItemClick)

/** The programme and channel rows: the Java adapter's six arguments in order under this file's argument names. */
private fun <T> ChannelListAdapter2(
    items: List<T>, startMillisSelector: Function1<*, *>, endMillisSelector: Function1<*, *>,
    onItemClick: Function1<*, *>, showProgressBar: Boolean, onLongClick: Function1<*, *>,
) = JavaChannelListAdapter2(items, startMillisSelector, endMillisSelector, onItemClick, showProgressBar, onLongClick)

/**
 * Because the private wrapper function has the same name as the adapter class, this alias makes
 * the wrapper's call reach the class constructor instead of the wrapper itself.
 */
private typealias JavaChannelListAdapter2 = app.tasks.ChannelListAdapter2
