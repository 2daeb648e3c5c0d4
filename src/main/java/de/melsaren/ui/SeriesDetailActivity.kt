/*
 * Shows a series' seasons and episodes, lets the user switch seasons, and starts the stream player
 * with the chosen episode plus a queue of every episode. onCreate reads the series id, playlist
 * id, title and cover from the intent, wires the views and launches loader coroutines that fill
 * catalog, seasons, episodesBySeason and the poster maps. selectSeason builds a fresh
 * EpisodeAdapter for one season and triggers the episode-state and watch-status loads, which
 * onResume repeats. Key dispatch sends the menu key to the focused episode; while the favourite
 * popover is shown, it routes keys to the popover's list and closes the popover on back, and
 * hideFavPopover then restores focus.
 */
package de.melsaren.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import app.util.AppEnv
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.Migrations
import app.recording.DownloadController
import app.tasks.AppLocale
import app.tasks.LoadEpisodeStatesCoroutine
import app.tasks.LoadRecordingsJob
import app.tasks.SeriesDetailAction
import app.tasks.SeriesDetailClickListener
import app.tasks.seriesDetailJob
import app.tasks.CompletedAction
import app.tasks.SeriesDetailLoadTask
import app.tasks.SeriesDetailLoader
import app.tasks.updateSeriesEmptyState
import app.tasks.seriesEpisodeLabelTask
import app.tasks.EpisodeAdapter
import app.tasks.StringListAdapter
import de.melsaren.ui.HostActivity
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.remote.EpisodeDto
import de.melsaren.data.remote.XtreamUrls
import kotlinx.coroutines.launch

class SeriesDetailActivity : HostActivity() {

    /**
     * Credentials used to build the stream URLs; while this is null, playEpisode does nothing.
     */
    var catalog: XtreamCredentials? = null
    /**
     * Stays -1 when the intent has no series_id, and onResume only runs the episode label task for
     * a positive id.
     */
    @JvmField
    var seriesId = -1L
    /**
     * Defaults to 1 when the intent has no playlist_id, and forms part of every resume key,
     * "ep:<playlistId>:<episodeId>".
     */
    var playlistId = 1L

    /**
     * Season key to that season's episodes; every lookup goes through orEmpty, so an unknown or
     * null season yields an empty list.
     */
    var episodesBySeason: Map<String, List<EpisodeDto>> = emptyMap()
    var seasonTitles: Map<String, String?> = emptyMap()  // Poster je Staffel
    var seasons: List<String> = emptyList()  // keys of episodesBySeason
    var seasonOverride: String? = null  // Poster, das vor allen anderen Vorrang hat

    var selectedSeason: String? = null
    lateinit var btnSeasons: TextView
    lateinit var episodesView: RecyclerView
    var episodeAdapter: EpisodeAdapter? = null

    val castAdapter by lazy { CompletedAction(this, 0).invoke() as StringListAdapter }

    /**
     * Set once in onCreate from the current orientation and picks the episode list's layout
     * manager there.
     */
    var isPortrait: Boolean = false

    /** Serien-Cover aus dem Intent — letzter Poster-Fallback für Episoden. */
    var coverUrl: String? = null

    /**
     * Wraps the base context through AppLocale.applyLanguage before the activity resolves any
     * resources.
     */
    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(AppLocale.applyLanguage(newBase))

    // ---- Favoriten-Popover ----
    var seasonIds: Map<String, Long> = emptyMap()
    lateinit var favPopover: View
    lateinit var favPopoverText: TextView
    lateinit var favPopoverList: LinearLayout
    /**
     * Gates dispatchKeyEvent: while true, the menu-key shortcut is off, and back and list keys go
     * to the popover.
     */
    var favPopoverShown = false
    @JvmField
    var lastFocused: View? = null

    /**
     * Replaces the adapter rather than updating it; with seasons ["1","2"] and season "2" the
     * button reads the series label, "  ·  2" and then "  ▾", and the arrow is left off when there
     * is only one season.
     */
    fun selectSeason(season: String) {
        selectedSeason = season
        btnSeasons.text = getString(R.string.series_button) + "  ·  " + season + if (seasons.size > 1) "  ▾" else ""
        val episodes = episodesBySeason[season].orEmpty()
        // Poster: seasonOverride › seasonTitles › Serien-Cover.
        val seasonPoster = seasonOverride ?: seasonTitles[season] ?: coverUrl
        val adapter = EpisodeAdapter(
            episodes, playlistId, season, seasonPoster, coverUrl,
            SeriesDetailAction(this, 1), // onPlay
            SeriesDetailAction(this, 2), // onMenu
        )
        episodeAdapter = adapter
        episodesView.adapter = adapter
        // The empty hint (its text set by updateSeriesEmptyState) shows only while the season lists no episodes.
        findViewById<View>(R.id.tv_empty_hint).visibility = if (episodes.isEmpty()) View.VISIBLE else View.GONE

        // Must run after episodeAdapter and selectedSeason are set, because refreshEpisodeAdapter
        // reads both to load states into this new adapter.
        refreshEpisodeAdapter()
        loadWatchStatus()
    }

    fun loadWatchStatus() {
        // Runs in lifecycleScope, so the job is cancelled when the activity is destroyed.
        lifecycleScope.launch { LoadRecordingsJob(this@SeriesDetailActivity)() }
    }

    /** Lädt die Zustände der Episoden der gewählten Staffel in den aktuellen Adapter. */
    fun refreshEpisodeAdapter() {
        // Before the first selectSeason there is no adapter yet, so nothing is loaded.
        val adapter = episodeAdapter ?: return
        val episodes = episodesBySeason[selectedSeason].orEmpty()
        lifecycleScope.launch { LoadEpisodeStatesCoroutine(episodes, adapter, this@SeriesDetailActivity)() }
    }

    fun playFirstEpisode() {
        // Falls back to the first season when none is selected, and returns when no seasons are
        // known; an empty season plays nothing.
        val season = selectedSeason ?: seasons.firstOrNull() ?: return
        episodesBySeason[season]?.firstOrNull()?.let { playEpisode(it) }
    }

    /** Startet den Player mit der geklickten Episode; alle Episoden aller Staffeln
     *  werden als Warteschlange mitgegeben. */
    fun playEpisode(episode: EpisodeDto) {
        // Returns silently while the catalog credentials are not loaded yet.
        val creds = catalog ?: return
        // Kein Streamen, während ein Download läuft.
        if (DownloadController.isDownloading()) {
            // A null flow value gives -1, which selects the busy toast without a percentage.
            val p = DownloadController.downloadFlow.value?.progress ?: -1
            showToast(if (p >= 0) getString(R.string.dl_toast_busy_pct, p) else getString(R.string.dl_toast_busy))
            return
        }
        // An episode without an id cannot be addressed, so it is not played.
        val epId = episode.id ?: return
        // The task runs in parallel and only when VOD_EXTRAS is allowed; the player is started
        // without waiting for it.
        if (FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) lifecycleScope.launch {
            SeriesDetailLoadTask(this@SeriesDetailActivity, epId).run()
        }
        val ext = episode.containerExtension?.takeUnless { it.isBlank() } ?: "mp4"

        // Queue: ALL episodes (regardless of season).
        val allEpisodes = seasons.flatMap { episodesBySeason[it].orEmpty() }
        val urls = ArrayList<String>(allEpisodes.size)
        val keys = ArrayList<String>(allEpisodes.size)
        val tracks = ArrayList<String>(allEpisodes.size)
        for (ep in allEpisodes) {
            // Episodes without an id are skipped, so urls, keys and tracks stay the same length
            // and aligned by index.
            val id = ep.id ?: continue
            val epExt = ep.containerExtension?.takeUnless { it.isBlank() } ?: "mp4"
            urls.add(XtreamUrls.buildSeriesUrl(creds, id, epExt))
            keys.add("ep:$playlistId:$id")
            tracks.add(ep.title ?: getString(R.string.episode_row, ep.episodeNum))
        }
        // With seasons "1" (3 episodes) and "2" (2 episodes), all with ids, clicking the second
        // episode of season 2 gives index 4.
        val startIdx = keys.indexOf("ep:$playlistId:$epId")

        val intent = Intent(this, StreamPlayerActivity::class.java).apply {
            putExtra("url", XtreamUrls.buildSeriesUrl(creds, epId, ext)) // clicked episode
            putExtra("title", episode.title)
            putExtra("resume_key", "ep:$playlistId:$epId")
            putExtra("cast_kind", "series")
            putExtra("cast_episode_id", epId)
            putExtra("cast_ext", ext)
        }
        // When the index is -1, the player gets only the single clicked URL and no queue extras.
        if (startIdx >= 0) { // only when the clicked episode is in the queue
            intent.putStringArrayListExtra("ep_urls", urls)
            intent.putStringArrayListExtra("ep_keys", keys)
            intent.putStringArrayListExtra("ep_titles", tracks)
            intent.putExtra("ep_index", startIdx)
        }
        startActivity(intent)
    }

    fun showToast(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    fun hideFavPopover() {
        favPopover.visibility = View.GONE
        favPopoverShown = false
        // Launches a coroutine that calls refreshProgress, which launches updateSeriesEmptyState
        // in turn.
        lifecycleScope.launch { refreshProgress(this@SeriesDetailActivity) }
        // Fokus zurück auf die zuletzt fokussierte View, sonst auf den Extras-Button.
        var target = lastFocused
        // A remembered view is rejected if it is detached, not focusable or not visible.
        if (target == null || !target.isAttachedToWindow || !target.isFocusable || target.visibility != View.VISIBLE) {
            target = null
        }
        if (target == null) target = findViewById<View>(R.id.extras_button)
        target?.requestFocus()
        // Cleared so the next popover records its own return target.
        lastFocused = null
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Menü-Taste auf einer Episode öffnet deren Menü.
        if (!favPopoverShown && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_MENU) {
            val focusedChild = episodesView.focusedChild
            if (focusedChild != null) {
                // NO_POSITION means the focused child is not bound to an adapter item, and the key
                // then falls through to normal dispatch.
                val pos = episodesView.getChildAdapterPosition(focusedChild)
                if (pos != RecyclerView.NO_POSITION) {
                    episodeAdapter?.episodes?.getOrNull(pos)?.let {
                        episodeAdapter?.onEpisodeFocus?.invoke(it)
                    }
                    // The menu key is consumed even when no episode exists at that position.
                    return true
                }
            }
        }
        if (favPopoverShown) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed on both down and up, but only the down event hides the popover,
                // so the matching up never reaches normal back handling.
                if (event.action == KeyEvent.ACTION_DOWN) hideFavPopover()
                return true
            }
            // A key reported as handled by AppEnv.dispatchListKey is consumed; any other key goes
            // through normal dispatch.
            if (AppEnv.dispatchListKey(favPopoverList, event)) return true
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_detail)

        seriesId = intent.getLongExtra("series_id", -1)
        playlistId = intent.getLongExtra("playlist_id", 1L)
        val title = intent.getStringExtra("title") ?: ""
        // A blank cover becomes null, so the poster fallback in selectSeason ends at null rather
        // than at an empty string.
        coverUrl = intent.getStringExtra("cover")?.takeUnless { it.isBlank() }
        findViewById<TextView>(R.id.detail_title).text = title

        episodesView = findViewById(R.id.episodes_list)
        btnSeasons = findViewById(R.id.seasons_btn)

        isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Portrait uses a plain vertical list with nested scrolling off, and landscape uses
        // RowFocusLinearLayoutManager.
        episodesView.layoutManager = if (isPortrait) LinearLayoutManager(this) else RowFocusLinearLayoutManager(0)
        if (isPortrait) episodesView.isNestedScrollingEnabled = false
        // No item animator, so rebinding rows after state refreshes does not animate.
        episodesView.itemAnimator = null

        favPopover = findViewById(R.id.season_popover)
        favPopoverText = findViewById(R.id.season_popover_text)
        favPopoverList = findViewById(R.id.season_popover_list)
        // The corner radius is 14 dp in pixels; at density 2.0 that is 28 px.
        val dp = resources.displayMetrics.density
        favPopover.background = GradientDrawable().apply {
            setColor(0xE6161B22.toInt())
            cornerRadius = 14 * dp
        }

        val extrasButton = findViewById<View>(R.id.extras_button)
        extrasButton.setOnClickListener(SeriesDetailClickListener(this, 0))
        // Without VOD_EXTRAS the button is only dimmed; it keeps its click listener.
        if (!FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) extrasButton.alpha = 0.45f

        // Both loaders start concurrently, and this code sets no order between them.
        lifecycleScope.launch { seriesDetailJob(this) }
        lifecycleScope.launch { SeriesDetailLoader(this@SeriesDetailActivity, title)() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads episode states and watch status each time the activity returns to the
        // foreground, for example after the player closes.
        refreshEpisodeAdapter()
        loadWatchStatus()
        if (seriesId > 0L) lifecycleScope.launch { seriesEpisodeLabelTask() }
    }

    /** The season of the last played episode (see [findSeasonForEpisode]); null when none. */
    suspend fun loadLastSeason(): String? = findSeasonForEpisode(this)

    /**
     * Shorthand for the companion refreshProgress with this activity.
     */
    fun refreshProgress() = refreshProgress(this)

    /** The favourite popover's title line. */
    val favPopoverTitle: TextView get() = favPopoverText

    companion object {
        /** dp → px (Density-korrekt). */
        fun dpToPx(activity: SeriesDetailActivity, dp: Int): Int =
            (dp.toFloat() * activity.resources.displayMetrics.density).toInt()

        @JvmStatic
        fun refreshProgress(activity: SeriesDetailActivity) {
            // Returns immediately, and the empty-state update runs later in the activity's
            // lifecycleScope.
            activity.lifecycleScope.launch { activity.updateSeriesEmptyState() }
        }

        /** Sucht die Staffel der zuletzt gespielten Episode, sofern für sie eine Position gespeichert ist. */
        @JvmStatic
        suspend fun findSeasonForEpisode(activity: SeriesDetailActivity): String? {
            // Returns null without VOD_EXTRAS, so no season is preselected.
            if (!FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) return null
            val prefs = Migrations.getContainer(activity).accountRepository
            val lastEpId = prefs.readLastSeriesEpisode(activity.seriesId, activity.playlistId) ?: return null
            // An episode with no saved position greater than zero counts as not played.
            if (prefs.readResumeLong("ep:${activity.playlistId}:$lastEpId") <= 0L) return null
            // Finde die Staffel, die diese Episode enthält
            return activity.episodesBySeason.entries.firstOrNull { (_, eps) ->
                eps.any { it.id == lastEpId }
            }?.key
        }
        // Members the j2 partition's callers use
        // Read into locals by the helpers' class-init pattern (ClickHandler) and never used; any value works.
        @JvmField val DEFAULT_VALUE: Int = 0
    }
}
