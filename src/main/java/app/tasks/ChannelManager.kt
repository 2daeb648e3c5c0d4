package app.tasks

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppEnv
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.data.local.ChannelEntity
import de.melsaren.data.local.EpgProgrammeEntity
import de.melsaren.data.repo.ChannelRepository
import de.melsaren.ui.CenteringLinearLayoutManager
import de.melsaren.ui.EpgProgramsView
import de.melsaren.ui.HostActivity
import de.melsaren.ui.PlayerActivity
import app.di.Migrations
import groups.Groupadapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * D-pad driven channel guide for [PlayerActivity]: the category list, the
 * channel rows with their EPG timelines, the program cursor, long-press
 * timing and loading of groups and programmes.
 */
class ChannelManager(
    val bridge: HostActivity,
    val overlay: ViewGroup,
    val catList: RecyclerView,
    val sideBar: LinearLayout,
    val playerView: PlayerBridge,
) {
    // ---- state ----
    @JvmField var currentProgramsView: EpgGroup? = null
    var selectedGroup: EpgGroup? get() = currentProgramsView; set(value) { currentProgramsView = value } // group owning the channel rows
    var groupAdapter: app.bridge.SelectableListAdapter? get() = categoryAdapter; set(value) { categoryAdapter = value }
    @JvmField
    var expanded: Boolean = false                // category panel is open
    @JvmField
    var entered: Boolean = false                 // focus is in the category list
    @JvmField
    var categoryIndex = 0
    @JvmField
    var pendingFocus: Runnable? = null           // debounced group load
    var expandHiddenCategories = false           // list hidden categories below their header
    @JvmField
    var programMode = false                      // D-pad focus is on the program grid
    var firstProgramIndex = 0
    @JvmField
    var longPressDown: (() -> Unit)? = null
    @JvmField
    var longPressUp: (() -> Unit)? = null
    @JvmField
    var longPressed = false
    var groupMenuShown: Boolean = false
    var infoPanel: LinearLayout? = null
    var infoTitle: TextView? = null
    var infoTime: TextView? = null
    var infoDescription: TextView? = null
    @JvmField
    var channelIndex = 0                         // absolute index in miniList
    @JvmField var pendingGroup: EpgGroup? = null
    var moveGroup: EpgGroup? get() = pendingGroup; set(value) { pendingGroup = value }
    var playlistId: Long = 0L
    @JvmField
    var scrollOffset = 0f                        // px scrolled within the timeline
    @JvmField
    var dragOffset = 0f                          // extra layout offset while dragging
    var epgJob: Job? = null
    var pxPerSecond = 0f                         // derived from actual view width
    @JvmField var epgRepository = 0
    var rowHeight: Int get() = epgRepository; set(value) { epgRepository = value }
    @JvmField
    var hintBadge: TextView? = null

    val miniList: RecyclerView = overlay.findViewById(2131427815)
    val timeRuler: FrameLayout = overlay.findViewById(2131427816)
    val channelTitle: TextView = overlay.findViewById(2131427807)
    val resolutionBadge: TextView = overlay.findViewById(2131427809)
    val currentTitle: TextView = overlay.findViewById(2131427811)
    val currentTime: TextView = overlay.findViewById(2131427810)
    val currentDesc: TextView = overlay.findViewById(2131427808)

    val density = bridge.resources.displayMetrics.density
    val categoryWidth = 210 * density
    val sideBarWidth = 58 * density
    val guideHint by lazy { GuideHint(this) }

    /**
     * These are fixed when the manager is created. maxSpan must equal windowEnd - windowStart,
     * which is 3600 + 43200 = 46800.
     */
    var nowSeconds = System.currentTimeMillis() / 1000
    var windowStart = nowSeconds - 3600L         // 1h in the past
    var windowEnd = nowSeconds + 43_200L         // 12h in the future
    val maxSpan = 46_800L                        // clamp scroll at the window's far edge
    /**
     * 14400 s is four hours across the timeline width.
     */
    val minSpan = 14_400L                        // seconds visible across the timeline width

    val channelWidth = (180 * density).toInt()   // fixed width of the channel logo column (px)
    val timeFormat = SimpleDateFormat("HH:mm", Locale.GERMAN)
    val handler = Handler(Looper.getMainLooper())
    var epgByChannel: Map<Long, List<EpgProgrammeEntity>> = emptyMap()
    val rowCache = HashMap<Long, List<ProgramBlock>>()
    private var cachedPxPerSecond = 0f
    private var cachedWindowStart = 0L
    private var cachedWindowEnd = 0L
    private var cachedNow = 0L
    var channelsById: Map<Long, ChannelEntity> = emptyMap()
    @JvmField var categories: List<EpgGroup> = emptyList()
    var groups: List<EpgGroup> get() = categories; set(value) { categories = value }
    @JvmField
    var programIndex = -1

    // Fires once the key has been held for the long-press timeout.
    val longPressRunnable = Runnable {
        // Read the action before clearing the fields, or it would be lost. longPressed = true
        // records that the long action has already run for this press.
        val action = longPressUp
        longPressDown = null
        longPressUp = null
        longPressed = true
        action?.invoke()
    }
    @JvmField
    var focusedMiniRow = -1                      // row whose focus ring is held for a menu

    // Touch-only device (touchscreen, not a leanback/TV build); cached app-wide.
    val hasTouchscreen: Boolean = AppEnv.touchDevice ?: run {
        // The lookup is made once and stored in DeviceProfile. Later instances reuse the stored
        // value.
        val pm = bridge.applicationContext.packageManager
        val touchOnly = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) &&
            !pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        AppEnv.touchDevice = touchOnly
        touchOnly
    }
    @JvmField
    val favouriteKeys = LinkedHashSet<Pair<Long, Long>>()
    var hiddenGroups: Set<Pair<Long, Long>> = emptySet()
    val moveMode by lazy { ComponentFactory(this, 0).invoke() as FocusController }

    init {
        miniList.layoutManager = CenteringLinearLayoutManager(bridge)
        miniList.setHasFixedSize(true)
        miniList.setItemViewCacheSize(16)
        // Without an item animator, notifyItemChanged rebinds rows with no change animation.
        miniList.itemAnimator = null
        catList.layoutManager = CenteringLinearLayoutManager(bridge)
        catList.itemAnimator = null
        // pxPerSecond and rowHeight are recomputed only when the list's size actually changes, not
        // on every layout pass.
        miniList.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) measureLayout()
        }
    }

    val pendingChannelIds = HashSet<Long>()
    val missingEpgIds = ArrayDeque<Long>()

    /**
     * The result is truncated. Example: dp(14) at density 1.5 is 21.
     */
    fun dp(value: Int): Int = (value * density).toInt()

    // --- canonical channel key — EPG lookups are keyed by this everywhere ---
    fun channelKey(ch: ChannelEntity): Long = ch.epgSrcStreamId ?: ch.streamId

    fun channelRepository(): ChannelRepository = Migrations.getContainer(bridge).playlistRepository

    // ---------- data ----------

    /** Loads channels grouped by persisted API category order. */
    suspend fun loadProgrammes(): List<EpgGroup> {
        val editor = Migrations.getContainer(bridge).playlistRepository
        val playlistId = Migrations.getContainer(bridge).accountRepository.readActivePlaylistId()
        this.playlistId = playlistId
        // This local set shadows the hiddenGroups property, which this function leaves unchanged.
        // Categories are hidden by name, so categories with the same name hide together.
        val hiddenGroups = Migrations.getContainer(bridge).accountRepository.readHiddenGroups()
        val folders = editor.getTvCategories().map { it to editor.loadChannelsWithEpg(it.id) }
        val categories = editor.getEpgRange(playlistId)
        val orderIds = editor.getCategoryOrders(playlistId, "live")
        val allCategories = editor.orderCategories(categories, orderIds) { it.categoryId }
        val allChannels = editor.getChannelsForPlaylist(playlistId)

        val channelsByCategory = allChannels.groupBy { it.categoryId }
        // Group order: favourite folders, Most watched (if enabled), All, visible categories in
        // stored order, then the hidden header and hidden categories.
        val groups = mutableListOf<EpgGroup>()

        // Favorites = the user's own folders, one group per folder.
        for ((folder, channels) in folders) {
            groups.add(
                EpgGroup(
                    name = folder.name,
                    channels = channels,
                    isFavorite = true,
                    favFolderId = folder.id,
                ),
            )
        }

        // Most watched, without channels of hidden categories.
        if (Migrations.getContainer(bridge).accountRepository.readMostWatchedEnabled()) {
            val catNameById = allCategories.associate { it.categoryId to it.name }
            // Recommendations are matched by the (streamId, playlistId) pair.
            val channelByKey = allChannels.associateBy { it.streamId to it.playlistId }
            val mostWatched = editor.getRecommendedVods()
                .mapNotNull { channelByKey[it] }
                .filter { channel ->
                    val categoryName = channel.categoryId?.let { catNameById[it] }
                    // Channels without a category, or whose category id is not in the list, are
                    // kept.
                    categoryName == null || categoryName !in hiddenGroups
                }
            groups.add(
                EpgGroup(
                    name = bridge.getString(2131886411),
                    channels = mostWatched,
                    isMostWatched = true,
                ),
            )
        }

        // The complete channel list, directly before the categories.
        groups.add(
            EpgGroup(
                name = bridge.getString(2131886404),
                channels = allChannels,
                isAll = true,
            ),
        )

        allCategories.forEach { cat ->
            if (cat.name !in hiddenGroups) {
                groups.add(
                    EpgGroup(
                        name = cat.name,
                        channels = channelsByCategory[cat.categoryId] ?: emptyList(),
                        categoryId = cat.categoryId,
                    )
                )
            }
        }

        // Hidden categories at the end: a header, then the categories themselves if expanded.
        val hiddenCats = allCategories.filter { it.name in hiddenGroups }
        if (hiddenCats.isNotEmpty()) {
            groups.add(
                EpgGroup(
                    name = bridge.getString(2131886412),
                    channels = emptyList(),
                    isPrivate = true,
                )
            )
            // Hidden categories are listed only while expanded. The header is added whenever any
            // category is hidden.
            if (expandHiddenCategories) {
                hiddenCats.forEach { cat ->
                    groups.add(
                        EpgGroup(
                            name = cat.name,
                            channels = channelsByCategory[cat.categoryId] ?: emptyList(),
                            categoryId = cat.categoryId,
                            isHidden = true,
                        )
                    )
                }
            }
        }
        return groups
    }

    fun openChannel(channel: ChannelEntity) {
        val group = selectedGroup
        // Only favourite and Most watched groups are behind a feature gate. Channels opened from
        // any other group play without a check.
        val feature = when {
            group != null && group.isFavorite -> ProFeature.FAVORITES_USE
            group != null && group.isMostWatched -> ProFeature.MOST_WATCHED_USE
            else -> null
        }
        val streamId = channel.streamId
        val playlistId = channel.playlistId
        val activity = playerView.activity
        val current = activity.currentChannel2
        // Re-selecting the channel already playing skips the gate, so a locked feature can still
        // return to the current stream.
        val alreadyPlaying = !activity.playbackStopped && current != null &&
            current.streamId == streamId && current.playlistId == playlistId
        // The feature gate only applies when switching to another channel.
        if (!alreadyPlaying && feature != null && !FeatureGate.requireFeature(bridge, feature)) return
        playerView.playChannel(channel.streamId, group?.name)
        if (expanded) closeOverlay()
    }

    suspend fun hideGroup(name: String) {
        val hidden = Migrations.getContainer(bridge).accountRepository.readHiddenGroups().toMutableSet()
        hidden.add(name)
        Migrations.getContainer(bridge).accountRepository.writeHiddenGroups(hidden)
        playerView.onHiddenGroupsChanged()
        reloadGroups()
    }

    fun startMoveMode(group: EpgGroup) {
        if (!FeatureGate.requireFeature(bridge, ProFeature.MOVE_MODE)) return
        moveGroup = group
        // moveGroup is set even when no category adapter exists yet.
        val adapter = groupAdapter ?: return
        // A group with neither a folder id nor a category id never matches, so move mode does not
        // start.
        val index = adapter.items.toList().indexOfFirst { item ->
            val folderId = group.favFolderId
            if (folderId != null) {
                item.favFolderId == folderId
            } else {
                val categoryId = group.categoryId
                categoryId != null && item.categoryId == categoryId
            }
        }
        if (index >= 0) moveMode.startReorder(index)
    }

    suspend fun loadEpgFor(playlist: PlaylistEntity, streamId: Long) {
        if (epgByChannel[streamId]?.isNotEmpty() == true) return
        pendingChannelIds.add(streamId)
        val programs = channelRepository().getProgrammes(playlist, streamId)
        if (programs.isNotEmpty()) {
            // The map is replaced, not changed in place, so earlier references keep their old
            // contents.
            epgByChannel = epgByChannel + (streamId to programs)
            // Dropping the cached blocks makes buildTimeline rebuild the row from the new
            // programmes.
            rowCache.remove(streamId)
            val adapter = miniList.adapter
            if (adapter is EpgRowsAdapter) {
                val current = adapter.rows
                val size = current.size
                for (i in 0 until size) {
                    val channel = current[i].channel
                    // Rows are matched by channelKey, not streamId. Every row sharing that EPG
                    // source gets the new programmes.
                    if (channelKey(channel) == streamId) {
                        current[i] = EpgRow2(channel, programs)
                        adapter.notifyItemChanged(i)
                        // The focused row's header is filled again now that its programmes are here.
                        if (i == channelIndex) updateInfoPanel(channel.streamId)
                    }
                }
            }
        }
    }

    fun syncPlayingChannel(channelEntity: ChannelEntity) {
        if (channelEntity.streamId != playerView.currentChannelId) {
            playerView.playChannel(channelEntity.streamId, selectedGroup?.name)
        }
    }

    fun refreshRows(selectStreamId: Long) {
        val channels = selectedGroup?.channels ?: emptyList()
        val rows = channels.map { EpgRow2(it, epgByChannel[channelKey(it)] ?: emptyList()) }
        val layout = miniList.layoutManager as LinearLayoutManager
        val layoutState = layout.onSaveInstanceState()
        // Focus is blocked while the adapter is swapped, so it cannot settle on an arbitrary row.
        // It is released in the post below, just before the intended row is focused.
        miniList.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        miniList.adapter = EpgRowsAdapter(this, rows)
        var index = rows.indexOfFirst { it.channel.streamId == selectStreamId }
        if (index < 0) {
            // If the channel is not in the group, the previous index is used, clamped to the rows.
            // Example: with 5 rows and channelIndex 8, row 4 is focused. An empty list gives 0.
            index = channelIndex.coerceIn(0, max(rows.size - 1, 0))
        }
        channelIndex = index
        // Restoring the saved layout state keeps the scroll position across the adapter swap.
        layout.onRestoreInstanceState(layoutState)
        miniList.post {
            miniList.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            focusChannel(index)
        }
    }

    fun findCategory(): EpgGroup {
        val category = selectedGroup
        // Group matching tries the folder id, then the category id, then Most watched, then All.
        // It falls back to All, then the first group. groups must not be empty, and callers check
        // this first.
        return groups.firstOrNull { group ->
            (category?.favFolderId != null && group.favFolderId == category.favFolderId) ||
                (category?.categoryId != null && group.categoryId == category.categoryId) ||
                (category != null && category.isMostWatched && group.isMostWatched) ||
                (category != null && category.isAll && group.isAll)
        } ?: groups.firstOrNull { it.isAll } ?: groups.first()
    }

    fun setupCategoryAdapter() {
        // The category column: a click selects and loads the group (ClickHandler mode 4); the selected group is drawn highlighted.
        val adapter = app.bridge.SelectableListAdapter(this, groups) { group: Any? -> group === selectedGroup }
        groupAdapter = adapter
        catList.adapter = adapter
    }

    fun toggleFavourite(channel: ChannelEntity) {
        if (FeatureGate.requireFeature(bridge, ProFeature.FAVORITES_EDIT)) {
            bridge.lifecycleScope.launch {
                channelRepository().toggleFavourite(channel)
                reloadGroups()
            }
        }
    }

    fun showHintText(text: String) {
        val badge = hintBadge ?: TextView(bridge).apply {
            setTextColor(0xFFE6ECF2.toInt())
            textSize = 13f
            setPadding(dp(14), dp(10), dp(14), dp(10))
            background = GradientDrawable().apply {
                cornerRadius = 8 * density
                setColor(0xE6121620.toInt())
                setStroke((2 * density).toInt(), 0xFF1E88E5.toInt())
            }
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.END,
            )
            params.rightMargin = dp(16)
            params.bottomMargin = dp(16)
            (this@ChannelManager.overlay.parent as ViewGroup).addView(this, params)
        }.also { hintBadge = it }

        badge.text = text
        // The badge is created only once. bringToFront keeps it above views added to the parent
        // later.
        badge.bringToFront()
        badge.visibility = View.VISIBLE
    }

    fun toggleFavouriteKey(channel: ChannelEntity) {
        val key = channel.streamId to channel.playlistId
        // The key is toggled in or out of the set. Only the focused row's marker is updated, and
        // only if that row is bound.
        if (!favouriteKeys.remove(key)) {
            favouriteKeys.add(key)
        }
        val marker = miniList.findViewHolderForAdapterPosition(channelIndex)
            ?.itemView?.findViewById<TextView>(2131427528)
        marker?.visibility = if (key in favouriteKeys) View.VISIBLE else View.GONE
    }

    fun addProgrammeBlock(
        blocks: ArrayList<ProgramBlock>,
        gap: Float,
        minLabelWidth: Float,
        textPadding: Float,
        cornerRadius: Float,
        start: Long,
        end: Long,
        title: String,
        isPlaceholder: Boolean,
        description: String,
    ) {
        // Example: at density 1.5 on a 1920 px list, pxPerSecond is 1650 / 14400 ≈ 0.1146. A
        // 30-minute programme is then about 206 px wide, minus the 6 px gap, giving 200 px.
        val left = (start - windowStart).toFloat() * pxPerSecond
        val width = (end - start).toFloat() * pxPerSecond - gap
        // With a 6 px gap at about 0.1146 px/s, a block shorter than about 52 s has no width left
        // and is dropped.
        if (width <= 0f) return
        val isLive = start <= nowSeconds && end > nowSeconds
        val isPast = end <= nowSeconds
        val textColor = when {
            // -1 is opaque white. Live real programmes get dark text instead, for contrast with
            // the live styling.
            isLive -> if (isPlaceholder) -1 else 0xFF0E1116.toInt()
            isPast -> 0xFF6B7280.toInt()
            isPlaceholder -> 0xFF8A93A0.toInt()
            else -> 0xFFE0E0E0.toInt()
        }
        var alpha = 1f
        if (!isLive) {
            if (isPast) {
                alpha = 0.5f
            } else if (isPlaceholder) {
                alpha = 0.85f
            }
        }
        val accentColor = if (isLive) 0x66FFFFFF else 0x33FFFFFF
        // the short label is only drawn when the block is wide enough
        val label = if (width > minLabelWidth) title else null
        blocks.add(
            ProgramBlock(
                left, width, label, textColor, accentColor, alpha, textPadding, cornerRadius,
                start, end, title, description, isPlaceholder,
            )
        )
    }

    // ---------- long-press dispatch ----------

    /**
     * Defers the single-press action until key-up; a held key fires the
     * long-press action once. Auto-repeats (repeatCount > 0) are swallowed.
     */
    fun onKey(event: KeyEvent, onSingle: () -> Unit, onLong: () -> Unit) {
        // A long-press event cancels the pending timer and runs onLong at once. Later repeats
        // (repeatCount > 0) match neither branch and do nothing.
        when {
            event.isLongPress -> {
                // After the timer has run the long action, the framework's long-press repeat does nothing.
                if (longPressed) return
                handler.removeCallbacks(longPressRunnable)
                longPressDown = null
                longPressUp = null
                longPressed = true
                onLong()
            }
            // The first down event stores both actions and restarts the timer. longPressDown keeps
            // the single-press action and longPressUp the long one. longPressed = false marks that
            // the long action has not run yet.
            event.repeatCount == 0 -> {
                longPressed = false
                longPressDown = onSingle
                longPressUp = onLong
                handler.removeCallbacks(longPressRunnable)
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
            }
        }
    }

    // ---------- keys ----------

    /**
     * The remote's keys while the guide shows (PlayerActivity.dispatchKeyEvent); returns whether
     * the guide took the key. The arrows move in the category panel (entered), the program grid
     * (programMode) or the channel rows; OK runs its single action on key-up and a long press once
     * (onKey). Other keys, BACK among them, are left to the activity.
     */
    fun handleKey(event: KeyEvent): Boolean {
        val code = event.keyCode
        val ok = code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER
        if (!ok && code !in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_RIGHT) return false
        // With the panel open and the focus on its navigation bar, the framework moves the focus.
        if (entered && !catList.hasFocus()) return false
        if (ok && event.action == KeyEvent.ACTION_UP) {
            // Released before the long-press timeout: the single action runs now.
            handler.removeCallbacks(longPressRunnable)
            val single = longPressDown
            longPressDown = null
            longPressUp = null
            single?.invoke()
            return true
        }
        // Until the rows are loaded the keys do nothing.
        val rows = miniList.adapter as? EpgRowsAdapter ?: return true
        if (event.action != KeyEvent.ACTION_DOWN) return true
        val channel = rows.getChannelAt(channelIndex)
        val count = rows.itemCount
        // An empty group has no row to move on or open; LEFT still opens the category panel.
        if (!entered && channel == null && code != KeyEvent.KEYCODE_DPAD_LEFT) return true
        when {
            entered -> when (code) {
                KeyEvent.KEYCODE_DPAD_UP -> moveCategory(-1, event.repeatCount, groups.size)
                KeyEvent.KEYCODE_DPAD_DOWN -> moveCategory(1, event.repeatCount, groups.size)
                KeyEvent.KEYCODE_DPAD_RIGHT -> closeOverlay()
                // On to the navigation bar, by the framework's focus search.
                KeyEvent.KEYCODE_DPAD_LEFT -> return false
                else -> {
                    val group = groupAdapter?.getItem(categoryIndex) ?: return true
                    // A single OK is the group row's click (ClickHandler kind 4), as a tap.
                    onKey(event, { catList.focusedChild?.performClick() }, { onGroupLongPress(group) })
                }
            }
            programMode -> when (code) {
                KeyEvent.KEYCODE_DPAD_UP -> moveChannelKeepingTime(-1, event.repeatCount, count)
                KeyEvent.KEYCODE_DPAD_DOWN -> moveChannelKeepingTime(1, event.repeatCount, count)
                KeyEvent.KEYCODE_DPAD_LEFT -> movePrograms(-1)
                KeyEvent.KEYCODE_DPAD_RIGHT -> movePrograms(1)
                else -> if (channel != null) onKey(event, {
                    // A programme that has ended plays from the archive; OK elsewhere plays the channel.
                    val block = currentPrograms()?.getOrNull(programIndex)
                    if (block != null && block.end <= nowSeconds) playCatchup(block) else openChannel(channel)
                }, { onChannelLongPress(channel) })
            }
            else -> when (code) {
                KeyEvent.KEYCODE_DPAD_UP -> moveChannel(-1, event.repeatCount, count)
                KeyEvent.KEYCODE_DPAD_DOWN -> moveChannel(1, event.repeatCount, count)
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // The category panel slides in with the navigation bar, the focus on the selected group.
                    if (!expanded) {
                        expanded = true
                        catList.visibility = View.VISIBLE
                        animateLayoutTo(true)
                    }
                    enterCategoryMode()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (expanded) {
                    closeOverlay()
                } else {
                    // Into the program grid: a move by no row selects the programme running now.
                    programMode = true
                    moveChannelKeepingTime(0, 1, count)
                }
                else -> if (channel != null) onKey(event, { openChannel(channel) }, { onChannelLongPress(channel) })
            }
        }
        return true
    }

    // ---------- category panel ----------

    fun closeOverlay() {
        if (!expanded) return
        expanded = false
        entered = false
        dragOffset = 0f
        guideHint.dismiss()
        animateLayoutTo(true)
        // Hiding waits 240 ms, past the 220 ms slide. It is skipped if the panel was reopened in
        // the meantime.
        catList.postDelayed({ if (!expanded) catList.visibility = View.GONE }, 240)
        focusChannel(channelIndex)
    }

    fun moveChannel(direction: Int, direction2: Int, nChannels: Int) {
        var i = channelIndex + direction
        // direction2 > 0 clamps at both ends; any other value wraps around. Example: with 10
        // channels at index 9, +1 stays at 9 when clamping and goes to 0 when wrapping.
        if (i < 0) i = if (direction2 > 0) 0 else nChannels - 1
        if (i >= nChannels) i = if (direction2 > 0) nChannels - 1 else 0
        // Pressing again at a clamped edge changes nothing and does not refocus the row.
        if (i == channelIndex && direction2 > 0) return // already at the edge
        channelIndex = i
        focusChannel(i)
    }

    // ---------- category navigation ----------

    fun moveCategory(direction: Int, direction2: Int, nGroups: Int) {
        var i = categoryIndex + direction
        if (i < 0) i = if (direction2 > 0) 0 else nGroups - 1
        if (i >= nGroups) i = if (direction2 > 0) nGroups - 1 else 0
        if (i == categoryIndex && direction2 > 0) return // already at the edge
        categoryIndex = i
        focusCategory(i)
        // Debounce: channels load only after the arrow stops for 160ms,
        // so a fast swipe triggers ONE EPG fetch for the landed-on group
        // instead of one per group passed.
        val adapter = groupAdapter ?: return
        val group = adapter.getItem(i)
        // selectGroup has already set selectedGroup, so a press that lands on the same group
        // queues nothing.
        if (group != null && group !== selectedGroup) {
            selectGroup(group)
            // Each arrow press cancels the previous pending load, so only the last group reached
            // within 160 ms is loaded. selectGroup above already updates the highlight right away.
            pendingFocus?.let { handler.removeCallbacks(it) }
            val runnable = Runnable { setGroup(group) }
            pendingFocus = runnable
            handler.postDelayed(runnable, 160)
        }
    }

    // ---------- program grid navigation ----------

    fun movePrograms(direction: Int) {
        val programs = currentPrograms() ?: return
        val targetIndex = programIndex + direction
        when {
            targetIndex < firstProgramIndex -> exitProgramMode()
            targetIndex >= programs.size -> Unit // already at the last block
            else -> {
                programIndex = targetIndex
                currentProgramsView()?.setSelected(targetIndex)
                scrollTo(programs[targetIndex])
                showInfoPanel(programs[targetIndex])
            }
        }
    }

    /** Moves to another channel row and selects the block at the same time there. */
    fun moveChannelKeepingTime(direction: Int, direction2: Int, nChannels: Int) {
        val block = currentPrograms()?.getOrNull(programIndex)
        // The midpoint of the selected block is kept as the time to match. Example: a block from
        // 20:00 to 21:00 gives 20:30, so the programme covering 20:30 in the new row is selected.
        // With no selection, the current time is used.
        val time = if (block != null) (block.start + block.end) / 2 else nowSeconds
        // The old row's selection is cleared before channelIndex changes, while
        // currentProgramsView still points at that row.
        currentProgramsView()?.setSelected(-1)
        moveChannel(direction, direction2, nChannels)
        // This is posted because the new row's view holder may only be bound after the scroll and
        // layout.
        miniList.post {
            val programs = currentPrograms() ?: return@post
            val index = programs.indexOfFirst { time >= it.start && time < it.end }
            if (index >= 0) {
                programIndex = index
                currentProgramsView()?.setSelected(index)
                scrollTo(programs[index])
                showInfoPanel(programs[index])
            }
        }
    }

    /** Queues EPG loads for the group's channels that have no programmes yet. */
    fun loadGroupEpg(group: EpgGroup) {
        val playlist = playerView.activity.currentPlaylist ?: return
        // Clearing the queue drops channels of a group left before they loaded. A job that is
        // still running keeps draining this same deque, so it picks up the new group's ids and no
        // second job starts.
        missingEpgIds.clear()
        for (channel in group.channels) {
            val key = channelKey(channel)
            val cached = epgByChannel[key]
            // A key stays in pendingChannelIds after its fetch, even when nothing came back. So a
            // channel is queued at most once per instance unless it already has programmes.
            if (cached != null && cached.isNotEmpty() || key in pendingChannelIds) continue
            missingEpgIds.addLast(key)
        }
        if (missingEpgIds.isNotEmpty()) {
            val job = epgJob
            if (job == null || !job.isActive) {
                epgJob = bridge.lifecycleScope.launch {
                    while (missingEpgIds.isNotEmpty()) {
                        loadEpgFor(playlist, missingEpgIds.removeFirst())
                    }
                }
            }
        }
    }

    /** The focused channel's program view, or null if its row isn't bound. */
    fun currentProgramsView(): EpgProgramsView? {
        val holder = miniList.findViewHolderForAdapterPosition(channelIndex)
        return holder?.itemView?.findViewById(2131427531)
    }

    fun reloadGroups() {
        bridge.lifecycleScope.launch {
            groups = loadProgrammes()
            if (groups.isEmpty()) return@launch
            // channelsById is keyed by streamId and filled from the All group only.
            channelsById = groups.firstOrNull { it.isAll }?.channels?.associateBy { it.streamId } ?: emptyMap()
            setupCategoryAdapter()
            setGroup(findCategory())
        }
    }

    /** Reloads the groups while keeping the selected group, channel and focus. */
    fun refreshGroups() {
        // State is captured before suspending, because loadProgrammes replaces the groups and the
        // adapter.
        if (overlay.visibility != View.VISIBLE) return
        val group = selectedGroup
        val folderId = group?.favFolderId
        val categoryId = group?.categoryId
        val channelId = (miniList.adapter as? EpgRowsAdapter)?.getChannelAt(channelIndex)?.streamId
        val categoryFocused = catList.hasFocus()
        bridge.lifecycleScope.launch {
            groups = loadProgrammes()
            if (groups.isEmpty()) return@launch
            channelsById = groups.firstOrNull { it.isAll }?.channels?.associateBy { it.streamId } ?: emptyMap()
            setupCategoryAdapter()
            val restored = groups.firstOrNull {
                (folderId != null && it.favFolderId == folderId) ||
                    (categoryId != null && it.categoryId == categoryId)
            } ?: findCategory()
            selectedGroup = restored
            // Without a bound channel, -1 matches no row, so refreshRows falls back to
            // channelIndex.
            refreshRows(channelId ?: -1L)
            loadGroupEpg(restored)
            if (categoryFocused) {
                categoryIndex = max(groups.indexOf(restored), 0)
                focusCategory(categoryIndex)
            }
        }
    }

    /**
     * Builds program blocks for one channel across [windowStart]..[windowEnd];
     * gaps without EPG data are filled with hour-aligned placeholder blocks.
     */
    fun buildTimeline(row: EpgRow2): List<ProgramBlock> {
        // Before measureLayout has run, pxPerSecond is 0 and this returns an empty list. That
        // empty result is not cached, so the row is built for real once a width is known.
        if (pxPerSecond <= 0f) return emptyList()

        val key = channelKey(row.channel)
        // Cached blocks are keyed by channelKey and reused until loadEpgFor removes that key, or
        // until pxPerSecond, the window or the current time changes, which drops the whole cache.
        if (cachedPxPerSecond != pxPerSecond || cachedWindowStart != windowStart ||
            cachedWindowEnd != windowEnd || cachedNow != nowSeconds
        ) {
            rowCache.clear()
            cachedPxPerSecond = pxPerSecond
            cachedWindowStart = windowStart
            cachedWindowEnd = windowEnd
            cachedNow = nowSeconds
        }
        rowCache[key]?.let { return it }

        val gap = density * 4f
        val cornerRadius = density * 2f
        val textPadding = density * 6f
        val minLabelWidth = 56 * density

        val blocks = ArrayList<ProgramBlock>()
        val programs = row.programs.filter { it.stop > windowStart && it.start < windowEnd }
            .sortedBy { it.start }

        var cursor = windowStart
        var programIdx = 0
        while (cursor < windowEnd) {
            val prog = programs.getOrNull(programIdx)
            if (prog != null && prog.start <= cursor) {
                val end = min(prog.stop, windowEnd)
                if (end > cursor) {
                    addProgrammeBlock(blocks, gap, minLabelWidth, textPadding, cornerRadius,
                        cursor, end, prog.title, false, prog.desc)
                }
                // The cursor must move forward on every pass. A programme that overlaps earlier
                // ones and ends at or before the cursor adds no block and moves the cursor on by
                // one second. An overlapping programme that ends later is drawn from the cursor,
                // not from its own start.
                cursor = max(end, cursor + 1L)   // always advances
                programIdx++
                continue
            }
            // This fills the gap up to the next programme's start, or to the window's end when no
            // programmes are left.
            val leadEnd = min(prog?.start ?: windowEnd, windowEnd)
            while (cursor < leadEnd) {
                // Placeholder chunks end on whole hours of epoch time, capped at the next
                // programme. Example: a cursor 1200 s past an hour boundary (cursor % 3600 = 1200)
                // gets a 2400 s chunk that ends on the boundary, and later chunks are full hours.
                val chunkEnd = min(cursor - cursor % 3600L + 3600L, leadEnd)
                addProgrammeBlock(blocks, gap, minLabelWidth, textPadding, cornerRadius,
                    cursor, chunkEnd, bridge.getString(2131886269), true, "")
                cursor = chunkEnd
            }
            cursor = leadEnd
        }
        rowCache[key] = blocks
        return blocks
    }

    fun selectGroup(category: EpgGroup) {
        val previous = selectedGroup
        if (category === previous) return
        selectedGroup = category
        if (groupAdapter == null) return
        // Notifying a RecyclerView while it computes a layout throws, so the rebind waits for the
        // next frame.
        if (catList.isComputingLayout) {
            catList.post { syncAdapterSelection(category, previous) }
            return
        }
        syncAdapterSelection(category, previous)
    }

    fun syncAdapterSelection(category: EpgGroup, previousCategory: EpgGroup?) {
        val adapter = groupAdapter ?: return
        if (previousCategory != null) {
            val old = adapter.indexOf(previousCategory)
            if (old >= 0) adapter.notifyItemChanged(old)
        }
        val position = adapter.indexOf(category)
        if (position >= 0) {
            val itemView = catList.findViewHolderForAdapterPosition(position)?.itemView
            // A focused category is not rebound, so rebinding cannot disturb its focus.
            if (itemView != null && itemView.hasFocus()) return
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Shows the stream's quality tier and resolution; hides the badge on
     * stop/release (height 0).
     */
    fun setResolution(width: Int, height: Int) {
        val badge = resolutionBadge
        if (height <= 0) {
            badge.visibility = View.GONE
            return
        }
        // Example: 1920×1080 shows "FHD · 1920×1080", 1280×720 "HD", and 3840×2160 "UHD".
        val tier = when {
            height <= 576 -> "SD"
            height <= 720 -> "HD"
            height <= 1080 -> "FHD"
            height <= 1440 -> "QHD"
            else -> "UHD"
        }
        badge.text = "$tier · $width×$height"
        badge.visibility = View.VISIBLE
    }

    // ---------- menus ----------

    fun showChannelMenu(channel: ChannelEntity) {
        val group = selectedGroup ?: return
        // Hidden categories and their header get no channel menu.
        if (group.isHidden || group.isPrivate) return
        groupMenuShown = false
        focusedMiniRow = channelIndex // keeps the row highlighted while the menu is open
        miniList.adapter?.notifyItemChanged(channelIndex)
        val options = ArrayList<Pair<String, () -> Unit>>()
        // Moving channels is only offered inside favourite folders.
        if (group.isFavorite && group.favFolderId != null) {
            options.add(bridge.getString(2131886502) to { startMoveMode(group) })
        }
        options.add(bridge.getString(2131886376) to { toggleFavourite(channel) })
        val activity = playerView.activity
        val extra: List<Pair<String, () -> Unit>> = if (activity.isMarked(channel)) {
            listOf(activity.getString(2131886777) to { activity.unmarkChannel(channel) })
        } else {
            listOf(activity.getString(2131886773) to { activity.markChannel(channel) })
        }
        options.addAll(extra)
        playerView.showOptions(channel.name, options)
    }

    fun showGroupMenu(category: EpgGroup) {
        groupMenuShown = true
        // groupMenuShown is set even for the hidden header, which shows no menu.
        if (category.isPrivate) return
        val name = category.name
        if (category.isHidden) {
            val unhide: () -> Unit = {
                bridge.lifecycleScope.launch {
                    val store = Migrations.getContainer(bridge).accountRepository
                    store.writeHiddenGroups(store.readHiddenGroups().toSet() - name)
                    playerView.onHiddenGroupsChanged()
                    reloadGroups()
                }
            }
            playerView.showOptions(name, listOf(bridge.getString(2131886413) to unhide))
            return
        }
        val folderId = category.favFolderId
        if (category.isFavorite && folderId != null) {
            val activity = playerView.activity
            val move: () -> Unit = { startMoveMode(category) }
            val edit: () -> Unit = { activity.editFavFolder(folderId) }
            playerView.showOptions(
                name,
                listOf(
                    bridge.getString(2131886502) to move,
                    activity.getString(2131886359) to edit,
                ),
            )
            return
        }
        // All and Most watched have no category id, so they get no menu here.
        if (!category.isAll && category.categoryId != null) {
            val move: () -> Unit = { startMoveMode(category) }
            val hide: () -> Unit = { bridge.lifecycleScope.launch { hideGroup(name) } }
            playerView.showOptions(
                name,
                listOf(
                    bridge.getString(2131886502) to move,
                    bridge.getString(2131886409) to hide,
                ),
            )
        }
    }

    /** Fills the header with the channel's current (or next) programme. */
    fun updateInfoPanel(channelId: Long) {
        val channel = channelsById[channelId] ?: return
        val programs = epgByChannel[channelKey(channel)] ?: emptyList()
        // This shows the live programme, or else the next upcoming one. Times are epoch seconds
        // and are multiplied by 1000 for Date.
        val liveProgram = programs.firstOrNull { it.start <= nowSeconds && it.stop > nowSeconds }
            ?: programs.firstOrNull { it.start > nowSeconds }

        channelTitle.text = channel.name
        if (liveProgram != null) {
            currentTitle.text = liveProgram.title
            currentTime.text = timeFormat.format(Date(liveProgram.start * 1000)) + " – " +
                timeFormat.format(Date(liveProgram.stop * 1000))
            currentDesc.text = liveProgram.desc.take(160)
        } else {
            currentTitle.text = bridge.getString(2131886269)
            currentTime.text = ""
            currentDesc.text = ""
        }
    }

    fun playCatchup(block: ProgramBlock) {
        // Placeholder gaps and blocks without a real start time cannot be replayed.
        if (block.isPlaceholder || block.start <= 0L) return // gap
        val adapter = miniList.adapter as? EpgRowsAdapter ?: return
        val channel = adapter.getChannelAt(channelIndex) ?: return
        val channelId = channel.streamId
        var title = block.fullTitle
        // A blank title falls back to the channel name.
        if (title.isBlank()) title = channel.name
        playerView.activity.playCatchup(channelId, block.start, block.end, title)
    }

    fun showInfoPanel(block: ProgramBlock) {
        val panel = infoPanel ?: LinearLayout(bridge).apply {
            val pad = dp(12)
            orientation = LinearLayout.VERTICAL
            setPadding(pad, dp(10), pad, dp(10))
            background = GradientDrawable().apply {
                cornerRadius = 8 * density
                setColor(0xE6121620.toInt())
                setStroke((2 * density).toInt(), 0xFF1E88E5.toInt())
            }
            infoTitle = TextView(bridge).apply {
                setTextColor(-1)
                textSize = 15f
                setTypeface(typeface, Typeface.BOLD)
                maxLines = 1
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.MARQUEE
                marqueeRepeatLimit = -1
                isSelected = true
            }
            infoTime = TextView(bridge).apply {
                setTextColor(0xFF1E88E5.toInt())
                textSize = 12f
                setPadding(0, dp(3), 0, 0)
            }
            infoDescription = TextView(bridge).apply {
                setTextColor(0xFFB0BEC5.toInt())
                textSize = 12f
                maxLines = 3
                ellipsize = TextUtils.TruncateAt.END
                setPadding(0, dp(5), 0, 0)
            }
            addView(infoTitle)
            addView(infoTime)
            addView(infoDescription)
            val params = FrameLayout.LayoutParams(dp(360), FrameLayout.LayoutParams.WRAP_CONTENT)
            (this@ChannelManager.overlay.parent as ViewGroup).addView(this, params)
            visibility = View.GONE
        }.also { infoPanel = it }

        infoTitle?.apply {
            text = if (block.isPlaceholder) bridge.getString(2131886269) else block.fullTitle
            isSelected = true
        }
        infoTime?.text =
            timeFormat.format(Date(block.start * 1000)) + " – " + timeFormat.format(Date(block.end * 1000))
        infoDescription?.apply {
            text = block.desc.take(220)
            visibility = if (!block.desc.isBlank()) View.VISIBLE else View.GONE
        }
        panel.visibility = View.VISIBLE
        // Place the panel below the focused row once it has been measured.
        panel.post {
            val row = miniList.findViewHolderForAdapterPosition(channelIndex)?.itemView ?: return@post
            val parentWidth = (panel.parent as? View)?.width ?: return@post
            val left = overlay.x + miniList.x + channelWidth + block.left - scrollOffset
            // Keeps the panel on screen horizontally. Example: with a 1920 px parent and a 540 px
            // panel, x stays between 0 and 1380.
            panel.x = left.coerceIn(0f, max(parentWidth - panel.width, 0).toFloat())
            panel.y = overlay.y + miniList.y + row.bottom
        }
    }

    /** Current guide time as a weekday/date/time caption. */
    fun formatCurrentTime(): String {
        val locale = bridge.resources.configuration.locales[0]
        return SimpleDateFormat("EEE dd. MMMM · HH:mm", locale).format(Date(nowSeconds * 1000))
    }

    fun applyScrollPx() {
        // Scroll every row's program strip in sync.
        for (i in 0 until miniList.childCount) {
            val programsView = miniList.getChildAt(i)?.findViewById<EpgProgramsView>(2131427531)
            programsView?.setScrollPx(scrollOffset)
        }
        // Scroll the ruler labels; hide those that would draw over the channel logo column.
        for (i in 0 until timeRuler.childCount) {
            val child = timeRuler.getChildAt(i) ?: continue
            // Any ruler child tagged "epgUhr" keeps its position.
            if (child.tag == "epgUhr") continue // the clock label does not scroll
            val startPx = (child.layoutParams as? FrameLayout.LayoutParams)?.leftMargin ?: 0
            child.translationX = -scrollOffset
            // A label is hidden once it would start within 4dp of the logo column's right edge.
            child.visibility =
                if (startPx - scrollOffset < channelWidth - 4 * density) View.INVISIBLE else View.VISIBLE
        }
    }

    /** Positions overlay, category list, side bar and player for the panel state. */
    fun animateLayoutTo(animate: Boolean) {
        // Example at density 1.5: the panel is 268dp = 402 px wide. When closed, the overlay is at
        // 0, the category list at -402 and the side bar at -87.
        val panelWidth = categoryWidth + sideBarWidth
        val open = expanded
        // dragOffset moves the overlay and the category list, not the side bar.
        val overlayTarget = (if (open) panelWidth else 0f) + dragOffset
        val categoryTarget = (if (open) 0f else -panelWidth) + dragOffset
        val sideBarTarget = if (open) 0f else -sideBarWidth
        if (animate) {
            val interpolator = DecelerateInterpolator()
            overlay.animate().translationX(overlayTarget).setDuration(220)
                .setInterpolator(interpolator).start()
            catList.animate().translationX(categoryTarget).setDuration(220)
                .setInterpolator(interpolator).start()
            sideBar.animate().translationX(sideBarTarget).setDuration(220)
                .setInterpolator(interpolator).start()
        } else {
            overlay.translationX = overlayTarget
            catList.translationX = categoryTarget
            sideBar.translationX = sideBarTarget
        }
        val activity = playerView.activity
        // The player keeps a 12dp margin plus the overlay's shift.
        val margin = 12 * activity.resources.displayMetrics.density
        activity.playerView.animate()
            .translationX(margin + overlayTarget)
            .setDuration(220)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    // ---------- sizing ----------

    fun measureLayout() {
        val metrics = bridge.resources.displayMetrics
        // Before layout the list width is 0, so the screen width stands in for it.
        val width = miniList.width.takeIf { it > 0 } ?: metrics.widthPixels
        // The timeline always spans minSpan (4 h) across the width left of the logo column.
        // Example: 1920 px wide with a 270 px column gives 1650 / 14400 ≈ 0.1146 px per second.
        pxPerSecond = (width - channelWidth).toFloat() / minSpan
        val availableHeight = miniList.height - miniList.paddingTop - miniList.paddingBottom
        // This aims for seven rows in the padded height, but never less than 30dp per row.
        rowHeight = (availableHeight / 7).coerceAtLeast((30 * density).toInt())
    }

    fun currentPrograms(): List<ProgramBlock>? {
        val adapter = miniList.adapter as? EpgRowsAdapter ?: return null
        val channel = adapter.getChannelAt(channelIndex) ?: return null
        return buildTimeline(EpgRow2(channel, epgByChannel[channelKey(channel)] ?: emptyList()))
    }

    /** Scrolls the timeline so [block] is visible with an inset. */
    fun scrollTo(block: ProgramBlock) {
        val inset = 24 * density
        val current = scrollOffset
        // max(1, …) keeps the visible width positive before the list is laid out.
        val visibleRight = max(1, miniList.width - channelWidth) + current
        var target = scrollOffset
        val blockRight = block.left + block.width
        if (blockRight > visibleRight - inset) {
            target = blockRight - max(1, miniList.width - channelWidth) + inset
        }
        // If the block's left edge is hidden, aligning the left edge wins over the right-edge
        // target. So a block wider than the view shows its start.
        val wanted = if (block.left < current + inset) block.left - inset else target
        // Scrolling stops where the window's far edge reaches the right side of the timeline.
        // Example: 46800 s × 0.1146 ≈ 5362 px, minus 1650 px visible, is about 3712 px. A negative
        // limit becomes 0.
        val limit = (maxSpan * pxPerSecond - max(1, miniList.width - channelWidth)).coerceAtLeast(0f)
        val offset = wanted.coerceIn(0f, limit)
        if (offset != scrollOffset) {
            scrollOffset = offset
            applyScrollPx()
        }
    }

    fun exitProgramMode() {
        if (!programMode) return
        programMode = false
        programIndex = -1
        currentProgramsView()?.setSelected(-1)
        infoPanel?.visibility = View.GONE
        // Leaving the program grid always returns the timeline to its start.
        if (scrollOffset != 0f) {
            scrollOffset = 0f
            applyScrollPx()
        }
        focusChannel(channelIndex)
    }

    // ---------- adapters ----------

    fun setGroup(category: EpgGroup) {
        selectedGroup = category
        val rows = category.channels.map {
            EpgRow2(it, epgByChannel[channelKey(it)] ?: emptyList())
        }
        miniList.adapter = EpgRowsAdapter(this, rows)
        // A new group always starts at its first row, scrolled to the top padding.
        channelIndex = 0
        (miniList.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(0, miniList.paddingTop)
        loadGroupEpg(category)
    }

    fun focusChannel(position: Int) {
        val previous = focusedMiniRow
        // Clears the focus ring held for a menu before focusing the new row.
        if (previous >= 0) {
            focusedMiniRow = -1
            miniList.adapter?.notifyItemChanged(previous)
        }
        // If the row is not bound, it is scrolled to a third of the height and focused after
        // layout.
        val holder = miniList.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            val itemView = holder.itemView
            (itemView.findViewById<View>(2131427525) ?: itemView).requestFocus()
        } else {
            (miniList.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, miniList.height / 3)
            miniList.post {
                miniList.findViewHolderForAdapterPosition(position)?.itemView?.let { itemView ->
                    (itemView.findViewById<View>(2131427525) ?: itemView).requestFocus()
                }
            }
        }
    }

    fun focusCategory(index: Int) {
        val holder = catList.findViewHolderForAdapterPosition(index)
        if (holder != null) {
            holder.itemView.requestFocus()
        } else {
            (catList.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(index, catList.height / 3)
            catList.post {
                catList.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
            }
        }
    }

    fun enterCategoryMode() {
        entered = true
        guideHint.dismiss()
        val index = groups.indexOfFirst { it === selectedGroup }
        categoryIndex = if (index >= 0) index else 0
        focusCategory(categoryIndex)
    }

    // ---------- names the player's callers use (ActionCallback kind 4, OverlayRefreshJob, FavoriteUpdater, PlayerCloseCleanup) ----------
    var epgOpen = false
    var lastUpdate = 0L
    /** Cleared when the groups changed while the overlay was hidden. */
    var jumpProgram = false
    var rangeNow: Long
        get() = nowSeconds
        set(value) { lastUpdate = nowSeconds; nowSeconds = value }
    var rangeStart: Long
        get() = windowStart
        set(value) { windowStart = value }
    var rangeEnd: Long
        get() = windowEnd
        set(value) { windowEnd = value }
    /** The guide as a whole: the overlay with the category panel, info panel and hint beside it. */
    val overlayRoot: ViewGroup get() = overlay.parent as ViewGroup
    @JvmField val channelList: RecyclerView = catList
    @JvmField val activity: HostActivity = bridge
    fun getActivity(): HostActivity = bridge
    @JvmField val context: android.content.Context = bridge
    fun animateLayout(animate: Boolean) = animateLayoutTo(animate)
    fun refresh() = refreshGroups()
    fun reset() = refreshGroups()
    val playerBridge: PlayerBridge get() = playerView
    fun expand() = refreshGroups()
    fun dismiss() = refreshGroups()
    /** Loads the groups (as reloadGroups does), then selects and focuses the playing channel's row. */
    suspend fun loadProgrammes(pid: String?, channelId: Long) {
        groups = loadProgrammes()
        if (groups.isEmpty()) return
        channelsById = groups.firstOrNull { it.isAll }?.channels?.associateBy { it.streamId } ?: emptyMap()
        setupCategoryAdapter()
        val group = findCategory()
        selectedGroup = group
        refreshRows(channelId)
        loadGroupEpg(group)
    }
    fun scrollTo(group: ChannelGroup?, position: Int) = focusChannel(position)
    /** The player's current playlist is held as credentials; its stored entry serves the EPG load. */
    suspend fun loadEpgFor(playlist: de.melsaren.data.XtreamCredentials, streamId: Long) =
        loadEpgFor(channelRepository().getOrCreatePlaylist(playlist), streamId)

    // Members the k2 partition's callers use (ListRefreshJob, FavoriteRefreshTask, FavoriteListSaveTask, ChannelLookupTask, ClickHandler, PinInputListener)
    /** The favourite folder of the selected group; 0 (no folder) when it is not a favourite folder. */
    val lastCategoryId: Long get() = selectedGroup?.favFolderId ?: 0L
    fun timeRuler(selectStreamId: Long) = refreshRows(selectStreamId)
    suspend fun lookupChannel(name: String) = hideGroup(name)
    // Names the Java listeners use (ComponentFactory, DeferredAction, FocusRunnable, ChannelFolderSheet, ChannelToggleAction, ClickHandler).
    fun dpToPx(value: Int): Int = dp(value)
    fun playChannel(channel: ChannelEntity) = openChannel(channel)
    fun reloadCategories() = reloadGroups()
    companion object {
        @JvmStatic fun showHint(owner: ChannelManager, text: String) = owner.showHintText(text)
        @JvmStatic fun syncPlayingChannel(owner: ChannelManager, channel: ChannelEntity) = owner.syncPlayingChannel(channel)
        // A row click: outside marking mode it plays the channel, in marking mode it toggles the marker.
        @JvmStatic fun addFavourite(owner: ChannelManager, channel: ChannelEntity) = owner.openChannel(channel)
        @JvmStatic fun removeFavourite(owner: ChannelManager, channel: ChannelEntity) = owner.toggleFavouriteKey(channel)
        @JvmStatic fun addFavorite(owner: ChannelManager, channel: ChannelEntity) = owner.openChannel(channel)
        @JvmStatic fun removeFavorite(owner: ChannelManager, channel: ChannelEntity) = owner.toggleFavouriteKey(channel)
        suspend fun loadProgrammes(owner: ChannelManager) = owner.loadProgrammes()
        fun setupCategoryAdapter(owner: ChannelManager) = owner.setupCategoryAdapter()
        fun findCategory(owner: ChannelManager) = owner.findCategory()
        // Members the ViewModelAction callers use
        /** The group menu's "move" entry: starts move mode for the group. */
        @JvmStatic fun scrollToCategory(owner: ChannelManager, group: EpgGroup) = owner.startMoveMode(group)
    }
    // Members the j1 partition's callers use (ComponentFactory modes 0 and 1)
    /** The channel rows list (its adapter is the EpgRowsAdapter that ListBridge mode 0 reorders). */
    @JvmField val categoryList: RecyclerView = miniList
    /** The category list (the group adapter that ListBridge mode 1 reorders). */
    @JvmField val itemList: RecyclerView = catList
    // Members the ja partition's callers use (SelectableListAdapter, ListBridge, ClickHandler, IndexClearLambda, PinInputListener)
    /** The category column's adapter as the Java list helpers use it. */
    @JvmField var categoryAdapter: app.bridge.SelectableListAdapter? = null
    /** Set once the parental PIN was entered: private groups show as unlocked. */
    @JvmField var setResolution: Boolean = false
    // Members the r1a partition's callers use (DeferredAction, EpgRowsAdapter, FocusTargetRunnable, ItemClickListener, ItemLongClickListener, ListBridge, ClickHandler, ChannelToggleAction, ComponentFactory, ProgramRowHolder)
    /** The side navigation bar's container (ComponentFactory's default mode builds the bar into it). */
    @JvmField val navContainer: LinearLayout = sideBar
    /** The side navigation bar, built into navContainer with the guide (ComponentFactory's default mode). */
    @JvmField val navigationBar: NavigationBar = ComponentFactory(this, 3).invoke() as NavigationBar
    /** The second view DeferredAction mode 0 hides with the category list once the panel has closed: the side bar. */
    @JvmField val scrollToCategory: View = sideBar
    @JvmField val fetchProgrammes: PlayerBridge = playerView
    @JvmField val host: PlayerBridge = playerView
    /** The handler that runs the debounced group load. */
    @JvmField val closeOverlay: Handler = handler
    @JvmField val touchMode: Boolean = hasTouchscreen
    /**
     * Marking mode: the rows show their favourite markers, a row click toggles the marker and a
     * long press plays the channel. Off, a click plays the channel and a long press opens its menu.
     */
    @JvmField var favouritesOnly = false
    fun refreshLayout() = measureLayout()
    /** Brings the category at index into view (after a load, without taking focus). */
    fun selectCategory(index: Int) = scrollToIndex(index)
    /** Makes the group the selected one and loads its channel rows. */
    fun applyGroup(group: EpgGroup) = setGroup(group)
    fun showGroup(group: EpgGroup) = setGroup(group)
    fun bindChannel(group: EpgGroup) = selectGroup(group)
    fun lastUpdate(group: EpgGroup) = setGroup(group)
    fun scrollToIndex(index: Int) = catList.scrollToPosition(index)
    fun onChannelLongPress(channel: ChannelEntity) = showChannelMenu(channel)
    fun onGroupLongPress(group: EpgGroup) = showGroupMenu(group)
    /** Stores the channel as the last one played (PlayerBridge calls this after playing it). */
    fun saveLastChannelId(streamId: Long) {
        bridge.lifecycleScope.launch { Migrations.getContainer(bridge).streamRepository.saveStreamId(streamId) }
    }
    // Members the ChannelListLoader, ChannelListRefreshJob, DataLoader, RemoveEntryContinuation, PendingQueueWorker, EpgOverlayCallback and ViewModelAction callers use
    /** Set by channelListLoader when it starts loading a folder's channels. */
    var loading = false
    /** The folder id channelListLoader last loaded the channels of. */
    var lastChannelId = 0L
    fun showHint(text: String) = showHintText(text)
    suspend fun loadCategories() = loadProgrammes()
    fun reload() = reloadGroups()
    /** Programmes already loaded per channel key (the queue skips these channels). */
    val moveChannel: Map<Long, List<EpgProgrammeEntity>> get() = epgByChannel
    /** Channel keys whose EPG load has started. */
    val loadingChannels: HashSet<Long> get() = pendingChannelIds
    suspend fun fetchProgrammes(entry: de.melsaren.data.XtreamCredentials, streamId: Long) = loadEpgFor(entry, streamId)
    /** Zoom factor set by EpgOverlayCallback kind 1 before animateLayout. */
    @JvmField var zoomScale = 1f
    fun onGroupSelected(group: EpgGroup) = setGroup(group)
}

/** The category adapter's groups, as ChannelManager reads them. */
@Suppress("UNCHECKED_CAST")
val app.bridge.SelectableListAdapter.items: List<EpgGroup> get() = entries as List<EpgGroup>

/** The name the guide's callers use for ChannelManager. */
typealias EpgOverlay = ChannelManager
