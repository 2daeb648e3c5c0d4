/*
 * Runs one of many fixed actions on a PlayerActivity, chosen by the index given at construction,
 * so one instance can be passed around as a plain function value and each invoke repeats the same
 * action. Depending on the index it returns data (a list of error texts, a low-end or touch-device
 * flag, the EPG day label, a view), a newly built helper object (EPG manager, focus controller,
 * audio renderer), or Unit after changing activity state. Several indices restart playback of the
 * current channel under different lifecycle and layout guards. Other indices toggle the limiter,
 * open the equalizer preset popup, and prepare the channel list.
 */
package app.tasks

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.diag.ChronicleLog
import app.util.AppEnv
import de.melsaren.R
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.launch

class ActionCallback(private val activity: PlayerActivity, private val index: Int) : () -> Any? {
    /**
     * Each index always returns its own kind of value, so callers must cast the Any? to what their
     * index yields; any index outside 0 to 23 falls to the else branch.
     */
    override fun invoke(): Any? {
        when (index) {
            // Five localized error texts, always in this fixed order.
            0 -> return listOf(
                activity.getString(R.string.error_stream_type),
                activity.getString(R.string.error_channel_deleted),
                activity.getString(R.string.error_no_channels),
                activity.getString(R.string.error_local_file),
                activity.getString(R.string.error_restore_failed)
            )
            1 -> {
                val a: PlayerActivity = activity
                a.settings.showMainMenu(null)
                return Unit
            }
            2 -> {
                val a: PlayerActivity = activity
                a.popover.hide()
                return Unit
            }
            3 -> {
                val a: PlayerActivity = activity
                val am: ActivityManager = a.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Low-RAM devices and devices with less than about 1.6 GB count as low-end
                return if (!am.isLowRamDevice) {
                    val info: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
                    am.getMemoryInfo(info)
                    val total: Long = info.totalMem
                    // The lower bound of 1 keeps a totalMem of 0 from counting as low-end; for
                    // example 1000000000 bytes gives true and 2000000000 gives false.
                    if (total in 1..<1600000000L) {
                        true
                    } else false
                } else {
                    true
                }
            }
            4 -> {
                val a: PlayerActivity = activity
                // Does nothing unless the activity already flags the EPG as open.
                if (!a.epgOpen) return Unit
                val s: ChannelManager = a.epgOverlay
                val entity: ChannelEntity? = a.currentChannel2
                // With no current channel the programme load gets channel id -1.
                var cid: Long = -1
                val channelId: Long = if (entity != null) {
                    entity.getStreamId()
                } else {
                    cid
                }
                val m: String? = a.currentUrl
                val pid: String? = m
                s.epgOpen = true
                val nowCache: Long = System.currentTimeMillis()
                // Times are in seconds, so the window runs one hour back and twelve hours ahead;
                // for now = 100000 it spans 96400 to 143200.
                val now: Long = nowCache / 1000L
                s.rangeNow = now
                s.rangeStart = now - 3600L
                s.rangeEnd = now + 43200L
                // Cached rows older than 300 seconds are dropped while in programme mode; abs also
                // catches a clock that moved backwards.
                if (s.programMode && Math.abs(now - s.lastUpdate) > 300L) {
                    s.programMode = false
                    s.rowCache.clear()
                }
                // Reset the overlay to its collapsed, unentered, undragged state before animating
                // it in.
                s.overlayRoot.visibility = View.VISIBLE
                s.expanded = false
                s.entered = false
                s.dragOffset = 0.0f
                s.channelList.visibility = View.GONE
                s.infoPanel?.visibility = View.GONE
                s.animateLayout(false)
                // Programmes load asynchronously on the lifecycle scope, so the load is cancelled
                // with the activity and may finish after this method has returned.
                s.activity.lifecycleScope.launch {
                    val aStore: ChannelManager = s
                    aStore.loadProgrammes(pid, channelId)
                }
                val n: Int = a.channelCursor
                // A cursor of 0 needs no scroll.
                if (n > 0) {
                    val store: ChannelManager = a.epgOverlay
                    val state = a.channelFilterState
                    store.scrollTo(state, n)
                }
                return Unit
            }
            5 -> {
                val a: PlayerActivity = activity
                // These views are assigned to non-null types, so if the overlay layout is not
                // inflated the call throws instead of returning.
                val layout: ViewGroup = a.findViewById<ViewGroup>(R.id.epg_overlay_layout)
                val recyclerView: RecyclerView = a.findViewById<RecyclerView>(R.id.epg_channel_list)
                val llInfo: LinearLayout = a.findViewById<LinearLayout>(R.id.ll_channel_info)
                // A new bridge and a new ChannelManager are built on every call; the caller owns
                // the returned instance.
                val callback: PlayerBridge = PlayerBridge(a)
                val epg: ChannelManager = ChannelManager(a, layout, recyclerView, llInfo, callback)
                return epg
            }
            6 -> {
                val a: PlayerActivity = activity
                val ev = a.getEqualizerView()
                ev.setBackgroundColor(-16777216)
                return Unit
            }
            7 -> {
                val a: PlayerActivity = activity
                val s: SidebarPanel = a.settings
                // Refreshes the sidebar only when it is showing settings, judging by the method
                // name.
                s.refreshIfSettings()
                return Unit
            }
            8 -> {
                val a: PlayerActivity = activity
                val list: List<ChannelGroup> = a.channelList
                // If the selected group is still the same object in the list, the selection is
                // kept and nothing is rebuilt.
                for (item in list) {
                    val entity2: ChannelGroup? = a.categoryItem
                    if (item === entity2) return Unit
                }
                val groupName: String? = a.currentGroupName
                var match: ChannelGroup? = null
                // Otherwise the first group whose name equals the remembered name wins.
                for (element in list) {
                    val cond: Boolean = element.name == groupName
                    if (cond) {
                        match = element
                        break
                    }
                }
                if (match == null) {
                    // Fallback: the first group that is neither favourite nor hidden; if there is
                    // none, the selection stays unchanged.
                    for (element2 in list) {
                        val isFavorite: Boolean = element2.isFavorite
                        if (!isFavorite) {
                            val hidden: Boolean = element2.isHidden
                            if (!hidden) {
                                match = element2
                                break
                            }
                        }
                    }
                }
                if (match != null) {
                    a.categoryItem = match
                    a.currentGroupName = match.name
                    val adapter: ChannelListAdapter = a.channelAdapter
                    // The adapter is refilled with the channels built for the newly chosen group.
                    adapter.setItems(a.buildChannelList(match))
                }
                return Unit
            }
            9 -> {
                // A new FocusController for the groups view is built on every call.
                return FocusController(activity.groupsView, PlayerBridge(activity))
            }
            10 -> {
                val a: PlayerActivity = activity
                val context: Context = a
                // Touch input without leanback means a phone or tablet; the answer is cached
                val cache: Boolean? = AppEnv.touchDevice
                // The cached answer is reused; the feature check runs only the first time.
                return if (cache != null) {
                    cache
                } else {
                    val ctx: Context = context.applicationContext
                    val pm: PackageManager = ctx.getPackageManager()
                    val hasTouchscreen: Boolean = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
                    val isTv: Boolean = pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                    var result: Boolean = false
                    // Touchscreen without leanback gives true; a touchscreen TV with leanback
                    // gives false.
                    if (hasTouchscreen && !isTv) result = true
                    AppEnv.touchDevice = result
                    result
                }
            }
            11 -> {
                val a: PlayerActivity = activity
                // Wraps a freshly built default media3 audio sink for this activity.
                return AudioRendererWrapper(androidx.media3.exoplayer.audio.DefaultAudioSink.Builder(a).build(), a)
            }
            12 -> {
                val a: PlayerActivity = activity
                // Replays the current channel after a network change, but only in compact layout
                // and while the activity is alive.
                if (!a.isCompactLayout || a.isFinishing || a.isDestroyed) return Unit
                ChronicleLog.logGuarded("NETZ", "Besen-Neuversuch nach Netzwechsel")
                val entity: ChannelEntity? = a.currentChannel2
                if (entity != null) a.playChannel(entity)
                return Unit
            }
            13 -> {
                val a: PlayerActivity = activity
                // Same replay without the compact-layout condition.
                if (a.isFinishing || a.isDestroyed) return Unit
                val entity: ChannelEntity? = a.currentChannel2
                if (entity != null) a.playChannel(entity)
                return Unit
            }
            14 -> {
                val a: PlayerActivity = activity
                return a.epgDayLabel
            }
            15 -> {
                val a: PlayerActivity = activity
                // Closing an open equalizer view clears the buffer manager and filter references
                // and restores the popover width to 300 dp.
                if (a.channelFilter != null) {
                    val a2: PlayerActivity = activity
                    a2.bufferManager = null
                    val a3: PlayerActivity = activity
                    a3.channelFilter = null
                    val a4: PlayerActivity = activity
                    val view: View = a4.appPopover
                    val config: ViewGroup.LayoutParams = view.layoutParams
                    val a5: PlayerActivity = activity
                    config.width = a5.dpToPx(300)
                    view.layoutParams = config
                }
                val a6: PlayerActivity = activity
                a6.settings.focusFirstItem()
                val overlay: View = a6.overlay
                val vis: Int = overlay.getVisibility()
                // The three lists are scrolled to the top only while the overlay is shown; posting
                // defers each scroll until after the pending layout pass.
                if (vis == View.VISIBLE) {
                    for (v in listOf(a6.groupsView, a6.channelsView, a6.epgView)) {
                        v.post(ScrollRunnable(v, 0))
                    }
                }
                return Unit
            }
            16 -> {
                val a: PlayerActivity = activity
                val filter: EqualizerView? = a.channelFilter
                // The preset popup opens only while the equalizer view exists.
                if (filter == null) return Unit
                val presetEntries = a.getPlaylistEntries()
                val names: MutableList<String> = presetEntries.map { it.first }.toMutableList()
                val presets: String = a.getString(R.string.autoEq)
                // The autoEq entry is appended after all preset names, so its row index equals the
                // number of presets.
                names.add(presets)
                val area: RectF = filter.getPresetRect()
                val width: Int = area.width().toInt()
                val x: Int = area.left.toInt()
                // The popup sits below the anchor view, so this negative offset moves it up to the
                // bottom of the preset area; a view height of 200 and a rect bottom of 60 give
                // -140.
                val y: Int = (area.bottom - filter.height).toInt()
                val popup: ListPopupWindow = ListPopupWindow(a)
                popup.anchorView = filter
                popup.isModal = true
                popup.width = width
                popup.horizontalOffset = x
                popup.verticalOffset = y
                val density: Float = a.getResources().displayMetrics.density
                // Five rows of 46 dp; at density 2 that is 460 px, applied only when there are
                // more than five names, so short lists keep their natural height.
                val height: Int = (density * 46.0f * 5).toInt()
                if (names.size > 5) popup.height = height
                val bg: Drawable = ColorDrawable(-15328478)
                popup.setBackgroundDrawable(bg)
                val adapter: ArrayAdapter<String> = ArrayAdapter(a, R.layout.simple_list_item_1, names)
                popup.setAdapter(adapter)
                val listener: AdapterView.OnItemClickListener = EqualizerPresetClickListener(popup, presetEntries, a.eqPresenter, 1)
                popup.setOnItemClickListener(listener)
                val dismissListener: PopupWindow.OnDismissListener = FocusRestoreDismissListener(1, a.eqPresenter)
                popup.setOnDismissListener(dismissListener)
                popup.show()
                return Unit
            }
            17 -> {
                val a: PlayerActivity = activity
                var current: Boolean = a.limiterOn
                // Flips the limiter and mirrors the new value into the buffer manager when one
                // exists.
                current = !current
                if (current) {
                    val a2: PlayerActivity = activity
                    a2.limiterOn = true
                    val a3: PlayerActivity = activity
                    a3.bufferManager?.limiterOn = a3.limiterOn
                } else {
                    val a4: PlayerActivity = activity
                    a4.limiterOn = false
                    val a5: PlayerActivity = activity
                    a5.bufferManager?.limiterOn = a5.limiterOn
                }
                val a6: PlayerActivity = activity
                // The new state is saved asynchronously; the UI updates below do not wait for it.
                a6.lifecycleScope.launch {
                    a6.saveLimiterState()
                }
                val a7: PlayerActivity = activity
                val filter: EqualizerView? = a7.channelFilter
                if (filter != null) {
                    val lim: Boolean = a7.limiterOn
                    filter.setLimiter(lim)
                }
                val a8: PlayerActivity = activity
                val text: TextView? = a8.bufferText2
                if (text != null) {
                    // The label shows the compression text while the limiter is on and is emptied
                    // when it is off.
                    if (a8.limiterOn) {
                        val msg: String = a8.getString(R.string.audioCompression)
                        text.text = msg
                    } else {
                        text.text = ""
                    }
                }
                val a9: PlayerActivity = activity
                val mp = a9.player
                val fm = mp?.audioFormat
                if (fm != null) {
                    val mime: String? = fm.sampleMimeType
                    // Multichannel Dolby audio is restarted on toggle
                    val cond: Boolean = mime == "audio/ac3" || mime == "audio/eac3" || mime == "audio/eac3-joc" || mime == "audio/ac4"
                    // Only the listed Dolby formats with more than two channels are restarted by
                    // replaying the current channel; stereo tracks keep playing.
                    if (cond) {
                        val ch: Int = fm.channelCount
                        if (ch > 2) {
                            val a10: PlayerActivity = activity
                            val entity: ChannelEntity? = a10.currentChannel2
                            if (entity != null) a10.playChannel(entity)
                        }
                    }
                }
                return Unit
            }
            18 -> {
                return activity.findViewById<View>(R.id.overlay_info_card)
            }
            19 -> {
                val a: PlayerActivity = activity
                if (!a.isCompactLayout || a.isFinishing || a.isDestroyed) return Unit
                val entity: ChannelEntity? = a.currentChannel2
                if (entity != null) a.playChannel(entity)
                return Unit
            }
            20 -> {
                val a: PlayerActivity = activity
                // Sets the timeshift level to 0.
                a.applyTimeshiftLevel(0)
                return Unit
            }
            21 -> {
                val a: PlayerActivity = activity
                a.recreate()
                return Unit
            }
            22 -> {
                val a: PlayerActivity = activity
                a.finishAffinity()
                return Unit
            }
            23 -> {
                val a: PlayerActivity = activity
                a.popover.hide()
                return Unit
            }
            else -> {
                val a: PlayerActivity = activity
                // Any other index posts a PlayerActionRunnable with 1 to the main handler, so it
                // runs later on the main thread, not inside invoke.
                a.mainHandler.post(PlayerActionRunnable(a, 1))
                return Unit
            }
        }
    }
}
