/*
 * Backs the playlist and settings screen behind PlaylistView. Each request shows a toast, changes
 * a small piece of state, or launches a task function on the host activity's lifecycleScope,
 * passing this presenter. Construction starts two jobs: one loads currentPlaylist and one runs
 * streamProbeJob. The state those tasks share (pageSize, spanCount, loading, sortEnabled,
 * settings) is exposed again through alias properties near the end. Imports set needsRecreate, and
 * restart consumes it by recreating the activity once. Requests that need files show an "option
 * unavailable" toast when no FileSink was given.
 */
package app.tasks

import app.di.Migrations
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import files.FileSink
import de.melsaren.R
import de.melsaren.data.SyncState
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.data.repo.ImportProgress
import de.melsaren.ui.HostActivity
import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.launch

class PlaylistPresenter(
    @JvmField internal val activity: HostActivity,
    val callback: PopoverMenu,
    private val dialogHost: FileSink?,
) : PlaylistView {

    /**
     * No-op. setSelectedRange calls it with the capped value.
     */
    private val sizeState: (Int) -> Unit = { }
    /**
     * Stored uncapped. Readers through getSortMode and getPlaylistCount see at most 25.
     */
    @JvmField var pageSize = 10
    /**
     * syncState and getPanel throw if they read this before it is assigned. panelRef and
     * setSelectedRange check isInitialized first.
     */
    lateinit var settings: SidebarPanel
    private var loading: Boolean = false
    private var sortEnabled: Boolean = false
    /**
     * Set by importPlaylist and requestRecreate, cleared only by restart.
     */
    internal var needsRecreate: Boolean = false
    /** The active playlist, as the start loads it (an M3U one's full refresh is its live step alone). */
    @JvmField var currentPlaylist: PlaylistEntity? = null
    /**
     * Written by setSelectedIndex or storedLevel, read back by getSelectedIndex.
     */
    var spanCount = 1
        private set

    init {
        // The file sink reports its results to the same popover callback the presenter exposes.
        dialogHost?.callback = callback
        // Not awaited. currentPlaylist stays null until this load finishes.
        activity.lifecycleScope.launch { currentPlaylist = loadCurrentPlaylist() }
        // The stored transparency, buffer size and the two settings flags (streamProbeJob).
        activity.lifecycleScope.launch { streamProbeJob(this@PlaylistPresenter) }
    }

    /**
     * The stored active id is widened to Long before lookup. The result is null when the
     * repository finds no playlist.
     */
    internal suspend fun loadCurrentPlaylist(): PlaylistEntity? {
        val c = Migrations.getContainer(activity)
        val playlistId = c.accountRepository.readActivePlaylistId().toLong()
        return c.playlistRepository.getStreamsForCategory(playlistId)
    }

    override fun displayOptionsToast(text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    override fun refreshPlaylists() {
        activity.lifecycleScope.launch { updatePlaylists(this@PlaylistPresenter, false) }
    }

    /**
     * The chosen file goes to importSettings together with the given callback.
     */
    override fun showOptionsMenu(callback: SettingsAction?) {
        val host = dialogHost
        if (host == null) {
            displayOptionsToast(activity.getString(R.string.option_unavailable))
        } else {
            host.openFilePicker(activity.getString(R.string.dialog_hint)) { importSettings(this@PlaylistPresenter, it, callback) }
        }
    }

    // effective visible count is capped at 25
    override fun getSortMode(): Int = if (pageSize > 25) 25 else pageSize

    /**
     * The id is not used. Editing or creating is decided by whether entity is null.
     */
    override fun savePlaylist(entity: PlaylistEntity?, id: Long, name: String, credentials: XtreamCredentials?, type: Int) {
        activity.lifecycleScope.launch { importPlaylist(entity, name, credentials, type) }
    }

    /**
     * Only marks the flag. The activity is recreated later, by restart.
     */
    override fun requestRecreate() {
        needsRecreate = true
    }

    override fun rebuild(playlist: PlaylistEntity?) {
        activity.lifecycleScope.launch { refreshPlaylistEntry(playlist, this@PlaylistPresenter) }
    }

    /** The sync status line of ChannelSyncRoutine, shown even while an import runs. */
    internal fun postChannelsStatus(text: String) = displayOptionsToast(text)

    /**
     * Suppressed during a manual import session, unlike postChannelsStatus.
     */
    override fun showStatus(text: String) {
        if (!ImportProgress.isManualSession()) {
            displayOptionsToast(text)
        }
    }

    override fun onReset() {
        val host = dialogHost
        if (host == null) {
            displayOptionsToast(activity.getString(R.string.option_unavailable))
        } else {
            // The picked backup file goes to restoreBackup.
            host.openFilePicker(activity.getString(R.string.dialog_backup)) { restoreBackup(this@PlaylistPresenter, it) }
        }
    }

    internal suspend fun importPlaylist(entity: PlaylistEntity?, name: String, credentials: XtreamCredentials?, type: Int) {
        displayOptionsToast(activity.getString(R.string.validating_playlist))
        // checkLogin returns a Result. getOrThrow turns a failed one into an exception, so the
        // outer result fails for both thrown and returned errors, and nothing is saved.
        val result = runCatching { Migrations.getContainer(activity).playlistRepository.checkLogin(credentials).also { it.getOrThrow() } }
        if (result.isFailure) {
            displayOptionsToast(activity.getString(R.string.network_error, ""))
            return
        }
        // store the account's connection limit when the server reports a numeric one
        result.getOrNull()?.getOrNull()?.maxConnections?.toIntOrNull()?.let {
            Migrations.getContainer(activity).accountRepository.setMaxConnections(it)
        }
        // For an existing entry, it is updated in place. A blank new name keeps the old name.
        if (entity != null) {
            Migrations.getContainer(activity).playlistRepository.updatePlaylist(
                entity.id,
                if (name.isBlank()) entity.name else name,
                credentials,
                type
            )
        } else {
            displayOptionsToast(activity.getString(R.string.updating_playlist))
            // For a new entry, a blank name falls back to credentials.host, so credentials must be
            // non-null on this path. The entry is renamed only when the created name differs.
            val created = Migrations.getContainer(activity).playlistRepository.createPlaylist(credentials)
            var displayName = name
            if (displayName.isBlank()) {
                displayName = credentials!!.host
            }
            if (created.name != displayName) {
                Migrations.getContainer(activity).playlistRepository.renamePlaylist(created.id, displayName)
            }
            // Sync errors are dropped, so the watch record and the success toast still follow.
            runCatching { Migrations.getContainer(activity).playlistRepository.syncPlaylist(credentials) }
            Migrations.getContainer(activity).playlistRepository.launchWatchRecord(Migrations.getContainer(activity).settingsStore, credentials, created.id)
        }
        // Both branches set this, so the next restart recreates the activity.
        needsRecreate = true
        displayOptionsToast(activity.getString(R.string.new_playlist_added))
    }

    /**
     * Current values go in with setter lambdas, so the entries can change loading and sortEnabled.
     * The panel refresh goes through panelRef and is skipped until settings is assigned.
     */
    override fun getPlaylists(): List<MenuItem2> = settingsEntries(
        activity,
        activity.lifecycleScope,
        Migrations.getContainer(activity).accountRepository,
        loading,
        { loading = it },
        sortEnabled,
        { sortEnabled = it },
        { getSortMode() },
        { setSelectedRange(it) },
        { panelRef?.refreshIfSettings() },
        { }
    )

    /**
     * The sidebar's EPG reload (SidebarPanel.showLoading with epgOnly): the active playlist's XMLTV
     * import (fetchEpg, reported under "epg"). The live screen runs it as PlayerResumeTask, which
     * reloads the guide; elsewhere the import runs alone. The sync flag is cleared when done.
     */
    fun refreshEpg() {
        activity.lifecycleScope.launch {
            val playlist = loadCurrentPlaylist()
            val player = activity as? PlayerActivity
            // Without a playlist, nothing is fetched, but the in-flight flag is still cleared.
            // fetchEpg errors are dropped.
            if (playlist != null && player != null) {
                PlayerResumeTask(player, XtreamCredentials.fromEntity(playlist)).run()
            } else {
                if (playlist != null) runCatching { Migrations.getContainer(activity).playlistRepository.fetchEpg(XtreamCredentials.fromEntity(playlist), playlist.id) }
                SyncState.setInFlight(false)
            }
        }
    }

    /**
     * Same task as refreshPlaylists, with the full flag set.
     */
    override fun refreshPlaylistsFull() {
        activity.lifecycleScope.launch { updatePlaylists(this@PlaylistPresenter, true) }
    }

    override fun rename(entity: PlaylistEntity?, id: Long, name: String) {
        activity.lifecycleScope.launch { renameEntry(this@PlaylistPresenter, entity, name) }
    }

    /**
     * The id goes to handleFileSelection as well as the entity.
     */
    override fun selectEntry(entity: PlaylistEntity?, id: Long) {
        activity.lifecycleScope.launch { handleFileSelection(this@PlaylistPresenter, entity, id) }
    }

    override fun openEditor(playlist: PlaylistEntity?, id: Long) {
        activity.lifecycleScope.launch { recreateActivity(playlist, this@PlaylistPresenter) }
    }

    override fun export() {
        val host = dialogHost
        if (host == null) {
            displayOptionsToast(activity.getString(R.string.option_unavailable))
        } else {
            // openPlaylistEditor receives the sink directly, so it never sees a null one.
            activity.lifecycleScope.launch { openPlaylistEditor(this@PlaylistPresenter, host) }
        }
    }

    /**
     * No-op; the visibility flag is ignored.
     */
    override fun setHostVisible(visible: Boolean) { }

    /**
     * The flag is cleared first, so a second call does nothing until another change sets it again.
     */
    override fun restart() {
        if (needsRecreate) {
            needsRecreate = false
            activity.recreate()
        }
    }

    override fun setSelectedIndex(index: Int) {
        // The index is stored before prepareExport runs, so the task can read it back.
        spanCount = index
        activity.lifecycleScope.launch { prepareExport(this@PlaylistPresenter, index) }
    }

    override fun performRefresh(displayName: String, credentials: XtreamCredentials?) {
        activity.lifecycleScope.launch { rebuildPlaylistState(this@PlaylistPresenter, displayName, credentials) }
    }

    /**
     * For example, n = 40 stores 40 but passes 25 to setDimLevel and sizeState; n = 10 passes 10.
     */
    override fun setSelectedRange(n: Int) {
        pageSize = n
        val effective = if (pageSize > 25) 25 else pageSize
        if (this::settings.isInitialized) settings.setDimLevel(effective)
        sizeState(effective)
    }

    /**
     * No-op.
     */
    override fun refreshScreen() {}

    // PlaylistView's names, served by the members above.
    val context: HostActivity get() = activity
    /**
     * Each alias forwards to one member above, and its behavior is that of the target. For
     * example, save runs refreshEpg, refresh runs export, and showLoading runs a full refresh.
     */
    override fun getSelectedIndex(): Int = spanCount
    override fun setSortOrder(str: String) = displayOptionsToast(str)
    override fun getPopover(): PopoverMenu = callback
    override fun showLoading() = refreshPlaylistsFull()
    override fun setPlayerState(intent: SettingsAction?) = showOptionsMenu(intent)
    override fun getPlaylistCount(): Int = getSortMode()
    override fun addEntry(playlist: PlaylistEntity?, j: Long, str: String, xtreamCredentials: XtreamCredentials?, i: Int) = savePlaylist(playlist, j, str, xtreamCredentials, i)
    override fun clearSelection() = requestRecreate()
    override fun removeEntry(playlist: PlaylistEntity?) = rebuild(playlist)
    override fun showMessage(str: String) = showStatus(str)
    override fun refresh() = export()
    override fun getEntries(): List<MenuItem2> = getPlaylists()
    override fun save() = refreshEpg()
    override fun updateEntry(playlist: PlaylistEntity?, j: Long, str: String) = rename(playlist, j, str)
    override fun moveEntry(playlist: PlaylistEntity?, j: Long) = openEditor(playlist, j)
    override fun setEditable(z: Boolean) = setHostVisible(z)
    override fun onStart2() = restart()
    override fun setViewMode(i: Int) = setSelectedIndex(i)
    override fun applyFilter(str: String, xtreamCredentials: XtreamCredentials?) = performRefresh(str, xtreamCredentials)
    override fun setScrollPosition(i: Int) = setSelectedRange(i)
    override fun onStop2() = refreshScreen()

    // The names the settings tasks (streamProbeJob, syncChannels) use for the presenter's members.
    internal suspend fun performSync(entity: PlaylistEntity?, name: String, credentials: XtreamCredentials?, type: Int) = importPlaylist(entity, name, credentials, type)
    /**
     * Throws if settings is not yet assigned. panelRef is the form that returns null.
     */
    fun syncState(): SidebarPanel = settings
    /**
     * Reads and writes pageSize without the 25 cap.
     */
    var percent: Int
        get() = pageSize
        set(value) { pageSize = value }
    /**
     * Unlike setSelectedIndex, setting this does not start prepareExport.
     */
    var storedLevel: Int
        get() = spanCount
        set(value) { spanCount = value }
    var flag: Boolean
        get() = loading
        set(value) { loading = value }
    var autoLowRam: Boolean
        get() = sortEnabled
        set(value) { sortEnabled = value }
    /**
     * Null until settings is assigned, so callers can skip panel work safely before then.
     */
    val panelRef: SidebarPanel? get() = if (::settings.isInitialized) settings else null
    fun getPanel(): SidebarPanel = settings
    // Members the ResolveUriJob and SettingsActionDispatcher callers use
    /** Shows the text, as SettingsCallback's string kinds hand it to [setSortOrder]. */
    fun applyValue(value: String) = setSortOrder(value)
}

/** The settings tasks' name for the presenter. */
typealias SettingsHost = PlaylistPresenter
