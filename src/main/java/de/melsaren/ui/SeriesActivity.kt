/*
 * Runs the series browser screen: a category list, a grid of series for the selected category, and
 * a detail panel for the focused series. onCreate binds the views and then launches runSeriesLoad.
 * loadCategories builds the category list, and showCategory fills the grid from categoryCache and
 * then from loadItems through applyCachedState and showItemList. Focusing a series calls
 * showItemDetails, which takes details from detailsById or starts a single fetch; the result is
 * shown only if currentSeriesId still matches. selectedCategoryKey and currentSeriesId are the
 * shared markers that let late coroutine results be dropped when focus has moved on.
 */
package de.melsaren.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.video.E_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.Migrations
import app.diag.LruCache
import app.tasks.CatItem
import app.tasks.SeriesClickAction
import app.tasks.CategoryGridActivity
import app.tasks.FilterState
import app.tasks.MediaTitleUtils
import app.tasks.OptionListAdapter
import app.tasks.FocusController
import app.bridge.MultiDelegate
import app.tasks.SeriesClickListener
import app.tasks.SeriesContextMenuBuilder
import app.tasks.SeriesItemHandler
import app.tasks.runSeriesLoad
import app.tasks.PaddingLayoutListener
import app.tasks.SeriesFavorites
import app.tasks.SeriesItemAdapter
import app.tasks.SliderLayoutListener
import coil.imageLoader
import coil.request.ImageRequest
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.SeriesCategoryEntity
import de.melsaren.data.local.SeriesItemEntity
import de.melsaren.data.remote.SeriesDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Serien-Browser: Kategorienliste, Serienraster und Infopanel.
 */
class SeriesActivity : CategoryGridActivity() {

    /**
     * Static bridges that let helper classes outside the activity call its suspend and menu
     * methods with an explicit activity instance.
     */
    companion object {
        /** Loaded category data per "$playlistId:$categoryKey". */
        @JvmField val categoryCache = LruCache(8, 0.75f, true, 2)
        suspend fun excludeCategory(activity: SeriesActivity, name: String) = activity.hideCategory(name)
        // Members the SeriesLoader2 and SeriesClickAction callers use
        /** [loadItems] as SeriesLoader2 calls it. */
        suspend fun loadSeriesForCategory(activity: SeriesActivity, item: CatItem) = activity.loadItems(item)
        /** The menu's "move" entry (SeriesClickAction modes 0 and 2): starts move mode for the category. */
        @JvmStatic fun scrollToCategory(activity: SeriesActivity, item: CatItem) = activity.startMoveMode(item)
    }
    
    // ── Live-Daten ────────────────────────────────────────────────────────
    var categories = listOf<CatItem>()
    
    /**
     * Counts every built entry: fav folders, history, all, visible categories, the parental header
     * and any expanded hidden categories.
     */
    override val categoryCount get() = categories.size
    
    /**
     * Reports loading whenever the last applied item list is empty, so a category that loaded with
     * no series also counts.
     */
    override val isLoadingGrid get() = filteredCategories.isEmpty()
    
    /**
     * Position of the selected category in the current list, matched by category id; -1 when
     * nothing is selected or the entry is no longer listed.
     */
    override val savedIndex get() = categories.indexOfFirst { it.cat.categoryId == selectedCategory?.cat?.categoryId }
    
    override fun showCategoryMenu(index: Int) = showCategoryMenu(categories[index])
    
    /**
     * Re-shows the details for the series at currentIndex; does nothing when no page exists or the
     * index is out of range.
     */
    override fun onGridBlur() {
    seriesPage?.let { adapter -> adapter.items.getOrNull(currentIndex)?.let { showItemDetails(it, currentIndex) } }
    }
    
    /**
     * A hidden or parental entry has no series of its own to describe, so the backdrop and texts
     * left over from a previous series are cleared.
     */
    override fun onCategoriesEntered() {
        val cat = selectedCategory ?: return
        if (cat.isHidden || cat.isParental) {
            backdrop.setImageDrawable(null)
            clearDetails()
        }
    }
    
    /**
     * An index outside the page is ignored; the menu is built in a coroutine because
     * showDirectSeriesItemMenu suspends.
     */
    override fun showItemMenu(index: Int) {
        seriesPage?.items?.getOrNull(index)?.let {
            var item = it
            lifecycleScope.launch { showDirectSeriesItemMenu(item) }
        }
    }
    
    @JvmField var categoryAdapter: OptionListAdapter? = null
    var selectedCategoryKey: String? = null
    @JvmField var selectedCategory: CatItem? = null
    /**
     * Set by startMoveMode to the id of the category being reordered.
     */
    var movingCategoryKey: String? = null
    var pendingDispatch: E_2? = null
    lateinit var loading: ProgressBar
    lateinit var empty:  TextView
    
    
    /**
     * 0 sorts by date added, 1 by rating, 2 by year, in the same order as sortLabelRes; any other
     * value keeps the filtered order.
     */
    @JvmField var sortMode = 0
    @JvmField val filterState: FilterState = FilterState(null, null, null, null)
    @JvmField val sortLabelRes = intArrayOf(R.string.vod_sort_added, R.string.vod_sort_rating, R.string.vod_sort_year)
    lateinit var sortBtn: ImageView
    lateinit var filterBtn: ImageView
    
    
    // ── Slider / Detail ──────────────────────────────────────────────────
    lateinit var contentArea:    FrameLayout
    lateinit var contentPanel:   View
    lateinit var infoTitle:      TextView
    lateinit var infoMeta:       TextView
    lateinit var infoPlot:       TextView
    lateinit var infoCast:       TextView
    lateinit var counter:        TextView
    /**
     * Id of the series the panel describes; 0 means none. Late detail results are shown only if
     * they match this id.
     */
    var currentSeriesId = 0L
    
    // Cache: seriesId → SeriesDto
    val detailsById = HashMap<Long, SeriesDto>()
    
    /**
     * At most one detail fetch is kept; showItemDetails cancels it before it starts another.
     */
    var detailJob: Job? = null
    lateinit var backdrop: ImageView
    var seriesPage: SeriesItemAdapter? = null
    /**
     * Chooses the parental header label and whether loadCategories lists the hidden categories
     * under it.
     */
    var parentalExpanded = false
    
    /** Loads the backdrop image; blank URLs are ignored. */
    fun loadBackdrop(url: String?) {
        if (url.isNullOrBlank()) return
        // A blank URL returns early, so the previous backdrop stays visible rather than being
        // cleared.
        backdrop.context.imageLoader.enqueue(
            ImageRequest.Builder(backdrop.context).data(url).target(backdrop).crossfade(true).build()
        )
    }
    
    /** Clears the texts of the detail panel. */
    fun clearDetails() {
        // Resetting the id to 0 also keeps a pending loadSeriesInfoDetail from writing into the
        // cleared panel.
        currentSeriesId = 0L
        counter.text    = ""
        infoTitle.text  = ""
        infoMeta.text   = ""
        infoPlot.text   = ""
        infoCast.text   = ""
    }
    
    var metadataSource: XtreamCredentials? = null

    /** Long press or menu key on a series: its context menu. */
    suspend fun showDirectSeriesItemMenu(item: SeriesItemEntity) = SeriesContextMenuBuilder(this, item)()

    /** Fetches a series' info for the detail panel; it is shown only while that series has focus. */
    suspend fun loadSeriesInfoDetail(id: Long, cover: String?, creds: XtreamCredentials) {
        // A failed request or a response of another type yields null, and the method returns
        // without caching or touching the panel.
        val info = runCatching { (Migrations.getContainer(this).remoteClient.fetchSeriesInfo(creds, id) as de.melsaren.data.remote.SeriesInfoResponse).info }.getOrNull() ?: return
        // Cached before the focus check, so returning to this series later fills the panel without
        // a new request.
        detailsById[id] = info
        // The user may have moved to another series while the request ran; the result is then only
        // cached.
        if (currentSeriesId != id) return
        infoPlot.text = info.plot?.takeIf { it.isNotBlank() } ?: ""
        infoCast.text = info.cast?.takeIf { it.isNotBlank() }?.let { getString(R.string.series_cast_label, it) } ?: ""
        // The first backdrop path wins, and the cover is the fallback; loadBackdrop skips a null
        // or blank result.
        loadBackdrop(info.backdropPath?.firstOrNull() ?: cover)
    }
    
    // ─────────────────────────────────────────────────────────────────────
    //  Lifecycle
    // ─────────────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod)
        findViewById<TextView>(R.id.vodTitle).setText(R.string.sidebar_series)
    
        categoriesView = findViewById(R.id.categories)
        gridView       = findViewById(R.id.channels)
        loading        = findViewById(R.id.loadingBar)
        empty          = findViewById(R.id.emptyView)
        sortBtn        = findViewById(R.id.vodSortBtn)
    
        // Initial focus goes to the vertical category list.
        categoriesView.layoutManager = CenteringLinearLayoutManager(LinearLayoutManager.VERTICAL)
        categoriesView.viewTreeObserver.addOnGlobalLayoutListener(PaddingLayoutListener(categoriesView, this))
        categoriesView.isFocusable = true
        categoriesView.requestFocus()
    
        // The series grid uses columnCount columns; item animations are off.
        gridView.layoutManager = SnapTopGridLayoutManager(columnCount)
        gridView.itemAnimator  = null
        slider = findViewById(R.id.slider)
    
        // Detail
        contentArea  = findViewById(R.id.contentArea)
        contentPanel = findViewById(R.id.contentPanel)
        backdrop     = findViewById(R.id.backdrop)
        infoTitle    = findViewById(R.id.infoTitle)
        infoMeta     = findViewById(R.id.infoMeta)
        infoPlot     = findViewById(R.id.infoPlot)
        infoCast     = findViewById(R.id.infoCast)
        counter      = findViewById(R.id.counter)
    
        // Positions the slider against the content panel once layout has happened.
        contentArea.viewTreeObserver.addOnGlobalLayoutListener(SliderLayoutListener(contentArea, contentPanel, this))
    
        // VOD sort & filter buttons
        sortBtn.setOnClickListener(SeriesClickListener(0, this))
        filterBtn = findViewById(R.id.vodFilterBtn)
        filterBtn.setOnClickListener(SeriesClickListener(1, this))
        // Only the alpha changes; both buttons keep their click listeners.
        if (!FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) { sortBtn.alpha = 0.45f; filterBtn.alpha = 0.45f }
        findViewById<View>(R.id.vodBackBtn).setOnClickListener { finish() }
    
        setupSideMenu()
        setupFavPopover()
        setupPopovers()
    
        // Created after both lists are bound, because it takes categoriesView directly.
        focusController = FocusController(categoriesView, MultiDelegate(3, this))
    
        // Launched last, so every lateinit view above is assigned before any loading code runs.
        lifecycleScope.launch { runSeriesLoad() }
    }
    
    // ─────────────────────────────────────────────────────────────────────
    //  Live-Daten laden
    // ─────────────────────────────────────────────────────────────────────
    
    var playlistId = 1L
    
    /**
     * Ids passed to each new SeriesItemAdapter; applyCachedState sets them before the grid is
     * rebuilt.
     */
    var recentIds = setOf<Long>()
    var favIds    = setOf<Long>()
    
    /**
     * Holds the unfiltered series of the applied category; filtering and sorting happen only in
     * showItemList.
     */
    @JvmField var filteredCategories = emptyList<SeriesItemEntity>()
    
    /** Selects a category: shows cached data at once, then loads fresh data. */
    fun showCategory(item: CatItem) {
        // Set before any coroutine starts, so load results for a category the user has since left
        // can be recognised.
        selectedCategoryKey = item.cat.categoryId
        selectedCategory = item
        loading.visibility = View.GONE
        empty.visibility = View.GONE
        // The key combines playlistId and category id, so the same category id under another
        // playlistId gets its own cache entry.
        val cacheKey = "$playlistId:${item.cat.categoryId}"
        val cached = categoryCache.get(cacheKey) as SeriesFavorites?
        if (cached != null) {
            // Cached data is shown at once; a fresh load still follows below.
            applyCachedState(cached, item)
        }
        // Shared with the load coroutine, so the spinner is shown only if the load has not
        // finished yet.
        var loaded = false
        if (cached == null) {
            lifecycleScope.launch {
                if (!loaded) loading.visibility = View.VISIBLE
            }
        }
        lifecycleScope.launch {
            val state = loadItems(item)
            loaded = true
            loading.visibility = View.GONE
            categoryCache.put("$playlistId:${item.cat.categoryId}", state)
            // Example: picking A and then B quickly lets A's load finish while B is selected, so
            // A's state is only cached and the grid keeps B. Equal state is not applied twice.
            if (selectedCategoryKey == item.cat.categoryId && state != cached) applyCachedState(state, item)
        }
    }
    
    fun showCategoryMenu(item: CatItem) {
        // The parental header gets no menu. Fav folders offer only move, hidden categories only
        // unhide (SeriesClickAction mode 1), and the rest offer move and hide (mode 3).
        if (item.isParental) return
        val cat = item.cat
        if (item.isFav) {
            val moveAction: () -> Unit = { startMoveMode(item) }
            showOptionsMenu(cat.name, listOf(getString(R.string.menu_move) to moveAction))
        } else if (item.isHidden) {
            showOptionsMenu(cat.name, listOf(getString(R.string.menu_unhide_category) to SeriesClickAction(this, item, 1)))
        } else {
            val moveAction: () -> Unit = { startMoveMode(item) }
            val hideAction = SeriesClickAction(this, item, 3)
            showOptionsMenu(
                cat.name,
                listOf(getString(R.string.menu_move) to moveAction, getString(R.string.menu_hide_category) to hideAction)
            )
        }
        // Options whose feature is not unlocked
        setLockedOptions(buildList {
            // Locked entries are matched by their label text, so the strings here must match the
            // labels added above.
            if (!FeatureGate.isAllowed(ProFeature.MOVE_MODE)) {
                add(getString(R.string.menu_move))
            }
            if (!FeatureGate.isAllowed(ProFeature.PARENTAL)) {
                add(getString(R.string.menu_hide_category))
                add(getString(R.string.menu_unhide_category))
            }
        })
    }
    
    fun startMoveMode(item: CatItem) {
        // Move mode begins only if the feature check passes.
        if (FeatureGate.requireFeature(this, ProFeature.MOVE_MODE)) {
            movingCategoryKey = item.cat.categoryId
            // Looks the category up by id in the adapter's items; a missing adapter or entry gives
            // -1, and reordering does not start.
            val index = categoryAdapter?.items?.toList()?.indexOfFirst { (it as CatItem).cat.categoryId == item.cat.categoryId } ?: -1
            if (index >= 0) {
                focusController?.startReorder(index)
            }
        }
    }
    
    suspend fun hideCategory(name: String) {
        // The set stores category names, and the whole set is written back each time.
        excludedCategoryIds.add(name)
        Migrations.getContainer(this).accountRepository.writeSeriesHiddenCategories(excludedCategoryIds.toSet())
        loadCategories()
        // The rebuilt list now has a parental header, and focus moves to it.
        scrollToParentalHeader()
    }
    
    suspend fun excludeCategory(name: String) = hideCategory(name)
    fun scrollToCurrentItem() = scrollToParentalHeader()
    fun categoryListView() = categoriesView

    fun scrollToParentalHeader() {
        val index = categories.indexOfFirst { it.isParental }
        if (index >= 0) {
            categoriesView.scrollToPosition(index)
            // Focus is posted because the view holder exists only after the scroll has been laid
            // out.
            categoriesView.post { categoriesView.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus() }
        }
    }
    
    /** Loads the items of a category together with favourite and recent ids. */
    suspend fun loadItems(item: CatItem): SeriesFavorites {
        // A fav folder id takes priority over the category id; the history and all entries use the
        // synthetic ids that loadCategories gives them.
        val folderId = item.favFolderId
        val cat = item.cat
        val items: List<SeriesItemEntity> = if (folderId != null) {
            Migrations.getContainer(this).playlistRepository.favFolderItems(folderId)
        } else if (cat.categoryId == " __verlauf") {
            Migrations.getContainer(this).playlistRepository.itemsByIds(playlistId, Migrations.getContainer(this).playlistRepository.recentSeriesIds(playlistId))
        } else if (cat.categoryId == " __alle") {
            Migrations.getContainer(this).playlistRepository.allItems(playlistId)
        } else {
            Migrations.getContainer(this).playlistRepository.itemsByCategory(playlistId, cat.categoryId)
        }
        // Favourite and recent ids are re-read on every load, so each cached state holds the ids
        // as they were at that moment.
        val favoriteIds = Migrations.getContainer(this).playlistRepository.favoriteIds(playlistId).toSet()
        val recent = Migrations.getContainer(this).playlistRepository.recentSeriesIds(playlistId).toHashSet()
        return SeriesFavorites(items, favoriteIds, recent)
    }
    
    /** Builds the category list: fav folders, history, all, visible categories, parental section. */
    suspend fun loadCategories() {
        // Entries are built in this order: fav folders, history, all, the ordered visible
        // categories, then the parental header and, if expanded, the hidden categories.
        val folders = Migrations.getContainer(this).playlistRepository.favFolders("series")
        val categoryList = Migrations.getContainer(this).playlistRepository.orderCategories(
            Migrations.getContainer(this).playlistRepository.categories(playlistId),
            Migrations.getContainer(this).playlistRepository.getCategoryOrders(playlistId, "series")
        ) { it.categoryId }
        val list = ArrayList<CatItem>()
        for (folder in folders) {
            val entity = SeriesCategoryEntity(" __fav_" + folder.id, playlistId, "\u2605  " + folder.name, -10)
            list.add(CatItem(entity, true, folder.id, false, false, 0))
        }
        list.add(CatItem(SeriesCategoryEntity(" __verlauf", playlistId, "\uD83D\uDD52  " + getString(R.string.category_history), -2), false, null, false, false, 0))
        list.add(CatItem(SeriesCategoryEntity(" __alle", playlistId, getString(R.string.category_all), -1), false, null, false, false, 0))
        for (cat in categoryList) {
            // Exclusion is matched by name, the same key that hideCategory stores.
            if (!excludedCategoryIds.contains(cat.name)) {
                list.add(CatItem(cat, false, null, false, false, 0))
            }
        }
        // Parental section only when a hidden category actually exists
        if (excludedCategoryIds.any { name -> categoryList.any { it.name == name } }) {
            val label = getString(if (parentalExpanded) R.string.parental_header_expanded else R.string.parental_header_collapsed)
            list.add(CatItem(SeriesCategoryEntity(" __parental", playlistId, label, -999), false, null, true, false, 0))
            if (parentalExpanded) {
                for (cat in categoryList) {
                    if (excludedCategoryIds.contains(cat.name)) {
                        list.add(CatItem(cat, false, null, false, true, 0))
                    }
                }
            }
        }
        // Each rebuild replaces both the list and the adapter; SeriesItemHandler kinds 0 to 2
        // handle the category rows.
        categories = list
        categoryAdapter = OptionListAdapter(
            list,
            SeriesItemHandler(0, this),
            SeriesItemHandler(1, this),
            SeriesItemHandler(2, this)
        )
        categoriesView.adapter = categoryAdapter
    }
    
    // ─────────────────────────────────────────────────────────────────────
    //  Detail-Panel
    // ─────────────────────────────────────────────────────────────────────
    
    fun showItemDetails(ep: SeriesItemEntity, index: Int) {
        // The slider is hidden whenever a series gets details.
        setSliderVisible(false)
        currentIndex = index
        currentSeriesId = ep.seriesId
        // Example: index 4 in a grid of 20 shows "5 / 20".
        counter.text   = "${index + 1} / ${gridView.adapter?.itemCount ?: 0}"
        infoTitle.text = ep.name
    
        val year   = MediaTitleUtils.parseYear(ep.releaseDate)?.toString()
        val genre  = ep.genre?.takeIf { it.isNotBlank() }
        // Example: "7.84" becomes "★ 7.8"; "0", a negative value or a non-number is left out.
        val rating = ep.rating?.toDoubleOrNull()?.takeIf { it > 0 }?.let { "★ ${"%.1f".format(it)}" }
        // Missing parts drop out, e.g. "2019   ·   Drama" when there is no rating.
        infoMeta.text = listOfNotNull(year, genre, rating).joinToString("   ·   ")
    
        // While the D-pad key repeats, skip the detail lookup
        if (keyRepeating) {
            if (infoPlot.length() > 0 || infoCast.length() > 0) {
                infoPlot.text = ""
                infoCast.text = ""
            }
            return
        }
    
        // Cached details fill the panel at once; without them plot and cast stay empty until the
        // fetch returns.
        val info = detailsById[ep.seriesId]
        infoPlot.text = info?.plot?.takeIf { it.isNotBlank() } ?: ""
    
        val castTxt = info?.cast?.takeIf { it.isNotBlank() }?.let { getString(R.string.series_cast_label, it) } ?: ""
        infoCast.text = castTxt
    
        // Backdrop: from cached details, otherwise load the details asynchronously
        if (info != null) {
            loadBackdrop(info.backdropPath?.firstOrNull() ?: ep.cover)
        } else {
            val sId = ep.seriesId
            val epCoverUrl = ep.cover
            // Cancelled before the credentials check, so an older fetch stops even when no new one
            // can start.
            detailJob?.cancel()
            val m = metadataSource ?: return
            // The launched fetch checks currentSeriesId again before it writes, because more focus
            // changes may follow.
            detailJob = lifecycleScope.launch {
                loadSeriesInfoDetail(sId, epCoverUrl, m)
            }
        }
    }
    
    // ─────────────────────────────────────────────────────────────────────
    //  Serien anzeigen
    // ─────────────────────────────────────────────────────────────────────
    
    fun showItemList(episodes: List<SeriesItemEntity>, category: CatItem?) {
        // The filter from filterState runs before sorting, so sorting only reorders what the
        // filter kept.
        var filtered = MediaTitleUtils.filterItems(episodes, filterState, { it.genre }, { it.releaseDate }, { it.name })
        val keyed = when (sortMode) {
            // Missing or unparsable values get the lowest key (0 for date added, -1 otherwise) and
            // so sink to the end of the descending order.
            0 -> filtered.map { it to (it.added?.toLongOrNull() ?: 0L).toDouble() }
            1 -> filtered.map { it to (it.rating?.toDoubleOrNull() ?: -1.0) }
            2 -> filtered.map { it to (MediaTitleUtils.parseYear(it.releaseDate)?.toDouble() ?: -1.0) }
            else -> null
        }
        // Highest key first; the sort is stable, so ties keep the filtered order. Example: ratings
        // "8.1", null, "6" end up as 8.1, 6, then the null.
        val sorted = keyed?.sortedWith(compareByDescending { it.second })?.map { it.first } ?: filtered
        empty.visibility = if (sorted.isEmpty()) View.VISIBLE else View.GONE
        if (sorted.isEmpty()) {
            // A fav folder gets its own empty message; the panel is cleared so no earlier series
            // stays described.
            empty.setText(if (category?.favFolderId != null) R.string.series_empty_fav else R.string.series_empty)
            clearDetails()
        }
    
        // A new adapter is built on every call, using the favIds and recentIds current at that
        // moment.
        seriesPage = SeriesItemAdapter(
            sorted,
            favIds,
            recentIds,
            { item, index -> showItemDetails(item, index) },
            SeriesItemHandler(3, this),
            SeriesItemHandler(4, this)
        )
        gridView.adapter = seriesPage
    }
    
    fun applyCachedState(cached: SeriesFavorites, category: CatItem) {
        // Order matters: ids must be stored before showItemList reads them to build the adapter.
        filteredCategories = cached.series
        favIds = cached.favoriteIds
        recentIds = cached.extraIds
        showItemList(filteredCategories, category)
    }
    
    /**
     * Insertion order is kept, and the set is written back whole by hideCategory.
     */
    var excludedCategoryIds: MutableSet<String> = LinkedHashSet() // DB-Keys (Original-Namen)

    // Members the r2 partition's callers use
    /**
     * The focus callback (SeriesItemHandler kind 0) ignores a focused category while this is set.
     * Nothing sets it.
     */
    @JvmField var busy: Boolean = false
    /** The category list and the series grid under the names FocusRunnable2 uses. */
    val categoryList: androidx.recyclerview.widget.RecyclerView get() = categoriesView
    val seriesList: androidx.recyclerview.widget.RecyclerView get() = gridView

    // Members the SeriesLoader2, SeriesListLoader and SeriesTitleFetchAction callers use
    /** The key of the selected category under the helpers' name. */
    val selectedKey: String? get() = selectedCategoryKey
    fun seriesGrid() = gridView
    /**
     * The index last set by showItemDetails, so it follows the series whose details were last
     * shown.
     */
    val focusedIndex: Int get() = currentIndex
    /** [lastFocus] under SeriesTitleFetchAction's name: the view focused before a popover opens. */
    var pendingFocus: View?
        get() = lastFocus
        set(value) { lastFocus = value }
}
