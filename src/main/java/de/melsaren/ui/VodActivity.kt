/*
 * Shows the active playlist's movie library as a category list next to a poster grid, with a
 * detail panel for the focused film. onCreate binds the views, then in a coroutine loads the
 * server config, playlist id and hidden category names before loadCategories builds the rows and
 * the first row is shown. Picking a category goes through showCategory: any cached LibraryState is
 * painted at once, and a fresh one is loaded through loadStreams and loadListing into the shared
 * companion cache. applyListing stores a listing in the fields, and showStreams filters, sorts and
 * binds it to a new VodStreamAdapter. Focusing a film calls showStreamInfo, which fills the panel
 * from vodInfoCache or from a cancellable fetch.
 */
package de.melsaren.ui

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.video.E_2
import app.diag.LruCache
import coil.load
import app.tasks.CategoryGridActivity
import app.tasks.OptionListAdapter
import app.tasks.VodFocusTask
import app.tasks.CategoryItem
import app.tasks.VodActionHandler
import app.tasks.PaddingLayoutListener
import app.tasks.SliderLayoutListener
import app.tasks.FocusController
import app.tasks.FilterState
import app.tasks.VodActivityHandler
import app.tasks.VodClickListener
import app.tasks.MediaTitleUtils
import app.tasks.LibraryState
import app.tasks.VodPlayback
import app.tasks.VodStreamAdapter
import app.di.Migrations
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.VodInfoSource
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.VodCategoryEntity
import de.melsaren.data.local.VodStreamEntity
import de.melsaren.data.remote.VodInfo
import app.bridge.MultiDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * The base class supplies categoriesView, gridView, slider, currentIndex, keyRepeating,
 * focusController and the menu helpers that this class fills and drives.
 */
class VodActivity : CategoryGridActivity() {

    companion object {
        // Keeps the last few category listings, keyed by "playlistId:categoryId".
        @JvmField val categoryCache = LruCache(8, 0.75f, true, 3)
        /**
         * Hides the category by name, which persists the name and rebuilds the rows.
         */
        suspend fun openVod(activity: VodActivity, name: String) = activity.hideCategory(name)

        /**
         * Picks the empty-list message by row kind: the history sentinel comes first, then
         * favourite-folder rows (those with a folder id), and everything else gets the default
         * message.
         */
        fun emptyMessageRes(item: CategoryItem): Int =
            if (item.cat.categoryId == " __verlauf") 2131886804
            else if (item.favFolderId != null) 2131886807
            else 2131886806
        // Members the r2 partition's callers use
        /** The category cache under the name the callbacks' class-init reads use. */
        @JvmField val DEFAULT_CONFIG: LruCache = categoryCache
        /** The "move" entry of the category menu (VodActionHandler kinds 0 and 2). */
        @JvmStatic fun openItem(activity: VodActivity, item: CategoryItem) = activity.startMoving(item)
        // Members the VodCategoryLoader callers use
        /** The empty-list message that goes with a category's listing (as in applyListing). */
        @JvmStatic fun categoryLabel(item: CategoryItem): Int = emptyMessageRes(item)
    }

    /**
     * This is the row whose listing is on screen. onResume reloads it, and onCategoriesEntered
     * checks its flags.
     */
    var currentCategory: CategoryItem? = null
    @JvmField var categoryAdapter: OptionListAdapter? = null
    /**
     * Set when a reorder is started for a row. It holds the row's category id.
     */
    var movingCategoryId: String? = null
    var sortMode: Int = 0
    lateinit var sortBtn: ImageView
    lateinit var filterBtn: ImageView
    lateinit var contentArea: FrameLayout
    lateinit var contentPanel: View
    lateinit var infoTitle: TextView
    lateinit var infoMeta: TextView
    lateinit var infoPlot: TextView
    lateinit var infoCast: TextView
    lateinit var counter: TextView
    /**
     * Zero means no film is focused; clearDetails resets it to zero. A finished info fetch only
     * updates the panel if its stream id still matches this value.
     */
    var focusedStreamId: Long = 0L
    /**
     * Holds the last info fetch. It is cancelled before a new fetch starts, so only the newest
     * request normally fills the panel.
     */
    var infoJob: Job? = null
    lateinit var backdrop: ImageView
    var showHidden: Boolean = false
    lateinit var loading: ProgressBar
    lateinit var empty: TextView
    var infoSource: VodInfoSource? = null
    var credentials: XtreamCredentials? = null
    var videoComponent: E_2? = null
    /**
     * showCategory compares this against the row it loaded, so a listing that arrives after the
     * user has moved on is cached but not shown.
     */
    var currentCategoryId: String? = null
    var streamAdapter: VodStreamAdapter? = null
    /**
     * Stays at 1 until the startup coroutine reads the active playlist. Cache keys, progress keys
     * and every repository query use this value.
     */
    var playlistId: Long = 1L
    var categories: List<CategoryItem> = emptyList()
    var streams: List<VodStreamEntity> = emptyList()
    var favoriteIds: Set<Long> = emptySet()
    var downloadedIds: Set<Long> = emptySet()
    /**
     * Keys have the form "movie:<playlistId>:<streamId>", as built in loadListing.
     */
    var progress: Map<String, Float> = emptyMap()
    var progressById: Map<String, Float>
        get() = progress
        set(value) { progress = value }
    /**
     * All four criteria start as null. showStreams passes this to MediaTitleUtils.filterItems
     * before sorting.
     */
    val filterState = FilterState(null, null, null, null)
    /**
     * Filled by showStreamInfo, keyed by stream id, and consulted before any network fetch.
     * Entries are added here and never removed.
     */
    val vodInfoCache = HashMap<Long, VodInfo>()
    /**
     * Holds category names, not ids. loadCategories matches rows by name, so every category with a
     * hidden name is affected.
     */
    var hiddenCategories: MutableSet<String> = LinkedHashSet()
    val sortLabels = intArrayOf(2131886746, 2131886745, 2131886740)

    /**
     * The write persists a copy of the set. Rows are then rebuilt so the hidden category moves
     * under the parental header, and focus is moved to that header.
     */
    suspend fun hideCategory(name: String) {
        hiddenCategories.add(name)
        Migrations.getContainer(this@VodActivity).accountRepository.writeVodHiddenCategories(hiddenCategories.toSet())
        loadCategories()
        focusParentalHeader()
    }

    /**
     * Does nothing unless FeatureGate.requireFeature returns true for MOVE_MODE. The row's
     * position is looked up in the adapter by category id; with no adapter or no match the index
     * is -1 and no reorder starts, although movingCategoryId is already set.
     */
    fun startMoving(item: CategoryItem) {
        if (FeatureGate.requireFeature(this, ProFeature.MOVE_MODE)) {
            movingCategoryId = item.cat.categoryId
            val index = categoryAdapter?.items?.toList()
                ?.indexOfFirst { (it as CategoryItem).cat.categoryId == item.cat.categoryId } ?: -1
            if (index >= 0) {
                focusController?.startReorder(index)
            }
        }
    }

    /**
     * Gathers the four parts of a listing one after another. Downloads are the completed "movie"
     * recordings whose sourceId parses as a Long; non-numeric ids are dropped. Progress is
     * requested with one key per film, for example playlist 1 and stream 42 give "movie:1:42".
     */
    suspend fun loadListing(item: CategoryItem): LibraryState {
        val streams = loadStreams(item)
        val favoriteIds = Migrations.getContainer(this@VodActivity).playlistRepository.favoriteVodIds(playlistId).toSet()
        val downloadedIds = Migrations.getContainer(this@VodActivity).database.recordingDao().getAllRecordings()
            .filter { it.sourceType == "movie" && it.status == "completed" }
            .mapNotNullTo(HashSet()) { it.sourceId.toLongOrNull() }
        val progress = Migrations.getContainer(this@VodActivity).accountRepository.watchProgress(streams.map { "movie:${it.playlistId}:${it.streamId}" })
        return LibraryState(streams, favoriteIds, downloadedIds, progress)
    }

    /**
     * Stores all four parts before showStreams runs, because the new adapter reads favoriteIds,
     * progress and downloadedIds from these fields.
     */
    fun applyListing(listing: LibraryState, item: CategoryItem) {
        val list = listing.filme
        streams = list
        favoriteIds = listing.favIds
        downloadedIds = listing.dlIds
        progress = listing.progress
        showStreams(emptyMessageRes(item), list)
    }

    override val categoryCount get() = categories.size

    override val isLoadingGrid get() = streams.isEmpty()

    /**
     * Returns -1 when no row has the current category's id, including before any category has been
     * shown.
     */
    override val savedIndex get() =
        categories.indexOfFirst { it.cat.categoryId == currentCategory?.cat?.categoryId }

    override fun showCategoryMenu(position: Int) {
        showCategoryMenu(categories[position])
    }

    /**
     * When focus leaves the grid, the panel shows the film at currentIndex. Nothing happens if
     * there is no adapter or the index is out of range.
     */
    override fun onGridBlur() {
        val adapter = streamAdapter ?: return
        val stream = adapter.items.getOrNull(currentIndex) ?: return
        showStreamInfo(stream, currentIndex)
    }

    /**
     * Entering the category list while a hidden or parental row is current blanks the backdrop and
     * details, so the last film of that row is not left visible.
     */
    override fun onCategoriesEntered() {
        val item = currentCategory ?: return
        if (item.isHidden || item.isParental) {
            backdrop.setImageDrawable(null)
            clearDetails()
        }
    }

    override fun showItemMenu(index: Int) {
        val stream = streamAdapter?.items?.getOrNull(index) ?: return
        VodActivityHandler(3, this).invoke(stream)
    }

    /**
     * Playback runs in a coroutine on lifecycleScope, so it is cancelled if the activity is
     * destroyed.
     */
    override fun onStreamSelected(position: Int) {
        val adapter = streamAdapter ?: return
        val stream = adapter.items.getOrNull(position) ?: return
        // As a click (VodActivityHandler): items of the history category need VOD_EXTRAS.
        if (currentCategory?.category?.categoryId == " __verlauf" && !FeatureGate.requireFeature(this, ProFeature.VOD_EXTRAS)) return
        lifecycleScope.launch {
            VodPlayback.play(this@VodActivity, stream)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view lookups below use raw resource ids, and every lateinit view must be bound here
        // before any listener or coroutine touches it.
        setContentView(2131623974)
        findViewById<TextView>(2131428022).setText(2131886496)
        categoriesView = findViewById(2131428002)
        gridView = findViewById(2131428011)
        loading = findViewById(2131428016)
        empty = findViewById(2131428006)
        categoriesView.layoutManager = CenteringLinearLayoutManager(1)
        val list = categoriesView
        list.viewTreeObserver.addOnGlobalLayoutListener(PaddingLayoutListener(list, this))
        categoriesView.isFocusable = true
        // The category list takes focus first, so a remote user starts in the list rather than in
        // the empty grid.
        categoriesView.requestFocus()
        gridView.layoutManager = SnapTopGridLayoutManager(columnCount)
        gridView.itemAnimator = null
        slider = findViewById(2131428019)
        contentArea = findViewById(2131428004)
        contentPanel = findViewById(2131428003)
        infoTitle = findViewById(2131428015)
        infoMeta = findViewById(2131428013)
        infoPlot = findViewById(2131428014)
        infoCast = findViewById(2131428012)
        counter = findViewById(2131428005)
        backdrop = findViewById(2131428001)
        val area = contentArea
        val panel = contentPanel
        area.viewTreeObserver.addOnGlobalLayoutListener(SliderLayoutListener(area, panel, this))
        sortBtn = findViewById(2131428020)
        sortBtn.setOnClickListener(VodClickListener(0, this))
        filterBtn = findViewById(2131428010)
        filterBtn.setOnClickListener(VodClickListener(1, this))
        // Without VOD_EXTRAS the sort and filter buttons are only dimmed. They keep their click
        // listeners.
        if (!FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) {
            sortBtn.alpha = 0.45f
            filterBtn.alpha = 0.45f
        }
        findViewById<View>(2131428018).setOnClickListener(VodClickListener(2, this))
        setupSideMenu()
        setupFavPopover()
        setupPopovers()
        // Created after categoriesView is set up, because the controller is bound to that view.
        focusController = FocusController(categoriesView, MultiDelegate(4, this))
        lifecycleScope.launch {
            // The active playlist, its hidden categories and the server credentials come first;
            // without a server config there is nothing to show.
            val container = Migrations.getContainer(this@VodActivity)
            val config = container.streamRepository.loadServerConfig() ?: run { finish(); return@launch }
            credentials = config
            infoSource = VodInfoSource(container.remoteClient, config)
            // The playlist id and hidden names must be read before loadCategories, which queries
            // by the id and filters by the names.
            playlistId = container.accountRepository.readActivePlaylistId()
            hiddenCategories = container.accountRepository.readVodHiddenCategories().toMutableSet()
            loadCategories()
            // The first row is the first favourite folder if there are any folders, otherwise the
            // history row.
            categories.firstOrNull()?.let { showCategory(it) }
        }
    }

    /**
     * Runs only once a grid has been built, so on the first resume, before any listing exists, it
     * does nothing.
     */
    override fun onResume() {
        super.onResume()
        val adapter = streamAdapter ?: return
        lifecycleScope.launch {
            val item = currentCategory ?: return@launch
            val listing = loadListing(item)
            categoryCache["$playlistId:${item.cat.categoryId}"] = listing
            // Comparing by identity detects whether showStreams has installed a new adapter
            // meanwhile. In that case the refreshed listing is cached but does not replace what is
            // now on screen.
            if (streamAdapter === adapter) {
                applyListing(listing, item)
            }
        }
    }

    /**
     * The image is picked in order: the first backdrop path, then movieImage, then the fallback.
     * When all of these are null or blank nothing is loaded, and the previous image stays.
     */
    fun loadBackdrop(info: VodInfo?, fallback: String?) {
        val url = info?.backdropPath?.firstOrNull() ?: info?.movieImage ?: fallback
        if (url != null && !url.isBlank()) {
            backdrop.load(url) {
                crossfade(true)
            }
        }
    }

    fun clearDetails() {
        focusedStreamId = 0L
        counter.text = ""
        infoTitle.text = ""
        infoMeta.text = ""
        infoPlot.text = ""
        infoCast.text = ""
    }

    val collapsedIds get() = hiddenCategories
    suspend fun persistChanges() = loadCategories()
    fun refreshList() = focusParentalHeader()

    /**
     * Scrolls first so the header's view exists, then posts the focus task to run after layout. If
     * there is no parental header, nothing happens.
     */
    fun focusParentalHeader() {
        val index = categories.indexOfFirst { it.isParental }
        if (index >= 0) {
            categoriesView.scrollToPosition(index)
            categoriesView.post(VodFocusTask(this, index, 0))
        }
    }

    /**
     * The spinner and empty message are cleared at once. A cached listing is applied immediately;
     * a fresh load is always started, so cached data is replaced when it is stale.
     */
    fun showCategory(item: CategoryItem) {
        currentCategoryId = item.cat.categoryId
        currentCategory = item
        loading.visibility = View.GONE
        empty.visibility = View.GONE
        val key = "$playlistId:${item.cat.categoryId}"
        val cached = categoryCache[key] as LibraryState?
        if (cached != null) {
            applyListing(cached, item)
        }
        // Shared by the two coroutines below. The spinner coroutine yields once, so if the load
        // has already finished by then, the spinner is never shown.
        var loaded = false
        if (cached == null) {
            lifecycleScope.launch {
                yield()
                if (!loaded) {
                    loading.visibility = View.VISIBLE
                }
            }
        }
        val startedAt = SystemClock.elapsedRealtime()
        lifecycleScope.launch {
            val listing = loadListing(item)
            loaded = true
            loading.visibility = View.GONE
            categoryCache[key] = listing
            Log.d("VodActivity", "Listing loaded in ${SystemClock.elapsedRealtime() - startedAt} ms")
            // The listing is applied only if this row is still the current one and the result
            // differs from the cached listing by LibraryState's equality. This avoids rebuilding
            // the grid with identical data.
            if (currentCategoryId == item.cat.categoryId && listing != cached) {
                applyListing(listing, item)
            }
        }
    }

    /**
     * The parental header has no menu. Favourite-folder rows get action kind 0, hidden rows get
     * kind 1, and ordinary rows get kinds 2 and 3.
     */
    fun showCategoryMenu(item: CategoryItem) {
        if (item.isParental) {
            return
        }
        val category = item.cat
        if (item.isFav) {
            showOptionsMenu(category.name, listOf(getString(2131886502) to VodActionHandler(this, item, 0)))
        } else if (item.isHidden) {
            showOptionsMenu(category.name, listOf(getString(2131886811) to VodActionHandler(this, item, 1)))
        } else {
            showOptionsMenu(
                category.name,
                listOf(
                    getString(2131886502) to VodActionHandler(this, item, 2),
                    getString(2131886809) to VodActionHandler(this, item, 3)
                )
            )
        }
        // Actions whose feature is not unlocked are shown as locked.
        setLockedOptions(buildList {
            if (!FeatureGate.isAllowed(ProFeature.MOVE_MODE)) {
                add(getString(2131886502))
            }
            if (!FeatureGate.isAllowed(ProFeature.PARENTAL)) {
                add(getString(2131886809))
                add(getString(2131886811))
            }
        })
    }

    /**
     * Hiding the slider and updating currentIndex happen first, so onGridBlur and focusedIndex see
     * the focused position. For example, position 0 in a grid of 120 shows "1 / 120".
     */
    fun showStreamInfo(stream: VodStreamEntity, position: Int) {
        setSliderVisible(false)
        currentIndex = position
        focusedStreamId = stream.streamId
        counter.text = "${position + 1} / ${gridView.adapter?.itemCount ?: 0}"
        infoTitle.text = stream.name
        val year = MediaTitleUtils.parseYear(stream.releaseDate)?.toString()
        val genre = stream.genre?.takeUnless { it.isBlank() }
        // A rating that is missing, not a number, or not above zero is left out. For example,
        // "7.25" becomes a star followed by "7.3".
        val rating = stream.rating?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let { "\u2605 %.1f".format(it) }
        infoMeta.text = listOfNotNull(year, genre, rating).joinToString("   \u00b7   ")
        // While a key is held and the focus moves quickly, the plot and cast are cleared and no
        // info is fetched. Only title, meta and counter follow the focus.
        if (keyRepeating) {
            if (infoPlot.length() > 0 || infoCast.length() > 0) {
                infoPlot.text = ""
                infoCast.text = ""
            }
            return
        }
        val info = vodInfoCache[stream.streamId]
        infoPlot.text = info?.plot?.takeUnless { it.isBlank() } ?: ""
        infoCast.text = info?.cast?.takeUnless { it.isBlank() }?.let { getString(2131886193, it) } ?: ""
        if (info != null) {
            loadBackdrop(info, stream.icon)
        } else {
            val streamId = stream.streamId
            val cover = stream.icon
            infoJob?.cancel()
            val source = infoSource
            if (source != null) {
                infoJob = lifecycleScope.launch {
                    val fetched = source.fetchVodInfo(streamId) ?: return@launch
                    vodInfoCache[streamId] = fetched
                    // The fetched info is cached even when focus has moved on, but it only fills
                    // the panel if this film is still the focused one.
                    if (focusedStreamId != streamId) return@launch
                    infoPlot.text = fetched.plot?.takeUnless { it.isBlank() } ?: ""
                    infoCast.text = fetched.cast?.takeUnless { it.isBlank() }?.let { getString(2131886193, it) } ?: ""
                    loadBackdrop(fetched, cover)
                }
            }
        }
    }

    /**
     * Cases are checked in order: a favourite folder, then the history and all-films sentinels,
     * then the parental header, which has no films of its own, and finally a normal category.
     */
    suspend fun loadStreams(item: CategoryItem): List<VodStreamEntity> {
        val folderId = item.favFolderId
        if (folderId != null) {
            return Migrations.getContainer(this@VodActivity).playlistRepository.vodInFolder(folderId)
        }
        val category = item.cat
        // Sentinel category ids: " __verlauf" is the watch history, " __alle" lists everything.
        if (category.categoryId == " __verlauf") {
            val repository = Migrations.getContainer(this@VodActivity).playlistRepository
            val id = playlistId
            val historyIds = Migrations.getContainer(this@VodActivity).accountRepository.historyIds(playlistId)
            return repository.vodByIds(id, historyIds)
        }
        if (category.categoryId == " __alle") {
            return Migrations.getContainer(this@VodActivity).playlistRepository.allVod(playlistId)
        }
        if (item.isParental) {
            return emptyList()
        }
        return Migrations.getContainer(this@VodActivity).playlistRepository.vodInCategory(playlistId, category.categoryId)
    }

    /**
     * Rows are built in a fixed order: one row per favourite folder, then history and "all", then
     * visible categories in their saved order, then the parental header, then the hidden
     * categories. Each call replaces both the list and its adapter.
     */
    suspend fun loadCategories() {
        val folders = Migrations.getContainer(this@VodActivity).playlistRepository.favFolders("vod")
        val repository = Migrations.getContainer(this@VodActivity).playlistRepository
        val categoryEntities = Migrations.getContainer(this@VodActivity).playlistRepository.vodCategories(playlistId)
        val order = Migrations.getContainer(this@VodActivity).playlistRepository.getCategoryOrders(playlistId, "vod")
        val sorted = repository.orderCategories(categoryEntities, order) { it.categoryId }
        val items = ArrayList<CategoryItem>()
        for (folder in folders) {
            // The synthetic id has the form " __fav_<folderId>", for example " __fav_7". The
            // folder id is also passed on, and loadStreams uses it to select the folder's films.
            val category = VodCategoryEntity(" __fav_${folder.id}", playlistId, "\u2605  ${folder.name}", -10)
            items.add(CategoryItem(category, true, folder.id, false, false, 0))
        }
        val history = VodCategoryEntity(" __verlauf", playlistId, "\ud83d\udd52  " + getString(2131886805), -2)
        items.add(CategoryItem(history, false, null, false, false, 0))
        val all = VodCategoryEntity(" __alle", playlistId, getString(2131886197), -1)
        items.add(CategoryItem(all, false, null, false, false, 0))
        for (category in sorted) {
            if (category.name !in hiddenCategories) {
                items.add(CategoryItem(category, false, null, false, false, 0))
            }
        }
        // Hidden categories are grouped under a parental header, listed only while unlocked.
        if (hiddenCategories.any { name -> sorted.any { it.name == name } }) {
            val label = getString(if (showHidden) 2131886533 else 2131886532)
            val header = VodCategoryEntity(" __parental", playlistId, label, -999)
            items.add(CategoryItem(header, false, null, true, false, 0))
            if (showHidden) {
                for (category in sorted) {
                    if (category.name in hiddenCategories) {
                        items.add(CategoryItem(category, false, null, false, true, 0))
                    }
                }
            }
        }
        categories = items
        categoryAdapter = OptionListAdapter(items, VodActivityHandler(0, this), VodActivityHandler(1, this), VodActivityHandler(2, this))
        categoriesView.adapter = categoryAdapter
    }

    /**
     * Filters first, then sorts by the chosen key, largest first. Missing values count as 0 for
     * mode 0 and -1 for modes 1 and 2, so they sink to the end; for example, ratings "8", null and
     * "7.5" sort as 8, 7.5, null. Any other sortMode keeps the filter order.
     */
    fun showStreams(emptyRes: Int, list: List<VodStreamEntity>) {
        var filtered = MediaTitleUtils.filterItems(list, filterState, { it.genre }, { it.releaseDate }, { it.name })
        val keyed = when (sortMode) {
            0 -> filtered.map { it to (it.added?.toLongOrNull() ?: 0L).toDouble() }
            1 -> filtered.map { it to (it.rating?.toDoubleOrNull() ?: -1.0) }
            2 -> filtered.map { it to (MediaTitleUtils.parseYear(it.releaseDate) ?: -1).toDouble() }
            else -> null
        }
        if (keyed != null) {
            // sortedByDescending is stable, so films with equal keys keep their filtered order.
            filtered = keyed.sortedByDescending { it.second }.map { it.first }
        }
        empty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
        if (filtered.isEmpty()) {
            empty.setText(emptyRes)
            // An empty result clears the detail panel, so no film from the previous listing stays
            // visible.
            clearDetails()
        }
        // A new adapter is built on every call. onResume compares against it by identity to detect
        // that the listing on screen has changed.
        val adapter = VodStreamAdapter(
            filtered, favoriteIds, progress, downloadedIds,
            { stream: VodStreamEntity, position: Int -> showStreamInfo(stream, position) }, VodActivityHandler(3, this), VodActivityHandler(4, this)
        )
        streamAdapter = adapter
        gridView.adapter = adapter
    }

    // Members the k1 partition's callers use
    /** Reloads the categories and their listing (Refresh/ReloadVodCoroutine). */
    suspend fun loadVodData() = loadCategories()
    /** Puts the focus back on the parental header after a reload. */
    fun updateList() = focusParentalHeader()
    /** Dims the item-menu options that need a locked feature (MovieMenuTask). */
    fun showLabels(labels: List<String>) = setLockedOptions(labels)
    /** The movie grid's adapter under the names the favourite and progress jobs use. */
    val vodAdapter: VodStreamAdapter? get() = streamAdapter
    /**
     * This is a second name for the same grid adapter.
     */
    val adapter: VodStreamAdapter? get() = streamAdapter
    /** The unlocked state of the parental header under the names the header callbacks use. */
    var reloadPending: Boolean
        get() = showHidden
        set(value) { showHidden = value }
    /**
     * Writes through this name or through reloadPending both change showHidden. loadCategories
     * reads showHidden for the header label and for whether hidden rows are listed.
     */
    var pendingReload: Boolean
        get() = showHidden
        set(value) { showHidden = value }
    // Members the r2 partition's callers use
    /**
     * The focus callback (VodActivityHandler kind 0) ignores a focused category while this is set.
     * Nothing sets it.
     */
    @JvmField var isLoading: Boolean = false
    /** The debounced category load posted by the focus callback, or null. */
    @JvmField var pendingRunnable: Runnable? = null
    /** A click on a category shows its listing. */
    fun showItems(item: CategoryItem) = showCategory(item)
    /** A long press on a category opens its menu. */
    fun openItem(item: CategoryItem) = showCategoryMenu(item)
    // Members the VodLoadTask, VodLoadJob, VodCategoryLoader, VodInfoLoader callers use
    /** The active playlist id. */
    var storedVersion: Long
        get() = playlistId
        set(value) { playlistId = value }
    /**
     * This is a read-only name for playlistId.
     */
    val profileId: Long get() = playlistId
    /** The hidden category names. */
    var currentFavorites: MutableSet<String>
        get() = hiddenCategories
        set(value) { hiddenCategories = value }
    /** The category list: its rows, their loader, a click on a row and the list view. */
    val groups: List<CategoryItem> get() = categories
    /**
     * Rebuilds the rows, but does not reload the listing on screen.
     */
    suspend fun loadGroups() = loadCategories()
    /**
     * Same behaviour as a row click: the cache is painted first and a fresh load follows.
     */
    fun selectGroup(item: CategoryItem) = showCategory(item)
    /**
     * This is the list view whose adapter loadCategories replaces on each rebuild.
     */
    fun groupListView(): androidx.recyclerview.widget.RecyclerView = categoriesView
    /** The listing cache, keyed "cacheTag:categoryId" (cacheTag is the playlist id). */
    val STATE_LABELS: LruCache get() = categoryCache
    /**
     * The text form of playlistId, so keys built as cacheTag:categoryId match the keys written by
     * showCategory and onResume.
     */
    val cacheTag: String get() = playlistId.toString()
    /**
     * Loads a fresh listing without caching or applying it; the caller decides what to do with the
     * result.
     */
    suspend fun fetchListing(item: CategoryItem): LibraryState = loadListing(item)
    fun grid(): androidx.recyclerview.widget.RecyclerView = gridView
    /**
     * The position last set by showStreamInfo or by the base class.
     */
    val focusedIndex: Int get() = currentIndex
    /** The listing on screen: films, favourite ids, downloaded ids, progress. */
    var cachedItems: List<VodStreamEntity>
        get() = streams
        set(value) { streams = value }
    /**
     * This is the set of favourite film ids. The setter replaces the field without redrawing, and
     * only the next showStreams passes the new set to the grid.
     */
    var cachedGroups: Set<Long>
        get() = favoriteIds
        set(value) { favoriteIds = value }
    /**
     * This is the set of downloaded film ids, taken from completed movie recordings. Like the
     * other setters, it takes effect at the next showStreams.
     */
    var cachedLabels: Set<Long>
        get() = downloadedIds
        set(value) { downloadedIds = value }
    /**
     * This is the watch-progress map, keyed by "movie:<playlistId>:<streamId>".
     */
    var cachedExtras: Map<String, Float>
        get() = progress
        set(value) { progress = value }
    /**
     * Null until the first category is shown.
     */
    val selectedCategoryId: String? get() = currentCategoryId
    /**
     * Filters, sorts and rebuilds the grid from the given list. The stored listing fields are left
     * unchanged.
     */
    fun applyItems(emptyRes: Int, list: List<VodStreamEntity>) = showStreams(emptyRes, list)
    /** The film info cache, the focused stream id and the backdrop of the detail slider. */
    val vodCache: HashMap<Long, VodInfo> get() = vodInfoCache
    /**
     * Zero when no film is focused or after clearDetails.
     */
    val currentKey: Long get() = focusedStreamId
    /**
     * Loads only the backdrop; the plot and cast text are not changed.
     */
    fun applyVodDetails(info: VodInfo?, fallback: String?) = loadBackdrop(info, fallback)
}
