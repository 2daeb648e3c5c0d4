/*
 * Thin entry points that the playlist presenter calls by task name. Each forwards to the presenter
 * method, task class or function that does the job. Nullable playlists and credentials are
 * force-unwrapped, so a null throws at the call. importSettings and restoreBackup are not
 * suspending: they launch their work on the activity's lifecycle scope and return at once, so that
 * work stops if the scope is cancelled. settingsEntries builds the settings panel's checkbox rows,
 * and adds one more row when the host is the player.
 */
package app.tasks

import de.melsaren.data.local.PlaylistEntity
import app.di.Migrations
import androidx.lifecycle.lifecycleScope
import de.melsaren.R
import de.melsaren.data.XtreamCredentials
import de.melsaren.ui.PlayerActivity
import de.melsaren.ui.HostActivity
import de.melsaren.data.PlaybackStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The presenter's task names, served by the task files that do each job.

/** Syncs the current playlist, full or partial (ChannelSyncRoutine). */
internal suspend fun updatePlaylists(presenter: PlaylistPresenter, full: Boolean) = presenter.syncChannels(full)

/** Toggles the playlist on or off (PlaylistSyncTask). */
internal suspend fun refreshPlaylistEntry(playlist: PlaylistEntity?, presenter: PlaylistPresenter) = PlaylistSyncTask(playlist!!, presenter)

/** Renames the playlist (PlaylistRemoveTask). */
internal suspend fun renameEntry(presenter: PlaylistPresenter, entity: PlaylistEntity?, name: String) = PlaylistRemoveTask(presenter, entity!!, name).run()

/** Deletes the playlist and leaves it as the active one when it was (PlaylistMatchJob). */
internal suspend fun handleFileSelection(presenter: PlaylistPresenter, entity: PlaylistEntity?, id: Long) = presenter.runPlaylistMatch(entity!!, id)

/** Stores the picked export location as the backup URI, reports it, then runs [callback] (UriSaveWithCallback). */
internal fun importSettings(presenter: PlaylistPresenter, uri: android.net.Uri, callback: SettingsAction?) {
    // The callback is wrapped in a new no-argument lambda that invokes it, so uriSaveWithCallback
    // gets a plain function; a null callback stays null. launch does not wait, so the URI is saved
    // after this function has returned.
    presenter.activity.lifecycleScope.launch { presenter.uriSaveWithCallback(uri, callback?.let { { it.invoke() } }) }
}

/** Restores the picked backup file (CopyUriToCacheCoroutine, then FavoritesImportTask). */
@Suppress("UNCHECKED_CAST")
internal fun restoreBackup(presenter: PlaylistPresenter, uri: android.net.Uri) {
    // The presenter's activity must be a PlayerActivity, or the cast throws ClassCastException.
    val activity = presenter.activity as PlayerActivity
    // The coroutine object is cast unchecked to the block type launch expects. At runtime it must
    // have that function shape, or the call fails when launch invokes it.
    activity.lifecycleScope.launch(block = CopyUriToCacheCoroutine(uri, activity, null) as suspend CoroutineScope.() -> Unit)
}

/** Makes the playlist the active one, stores its server config and recreates the screen. */
internal suspend fun recreateActivity(playlist: PlaylistEntity?, presenter: PlaylistPresenter) {
    // A null playlist throws here, before anything is written.
    Migrations.getContainer(presenter.activity).accountRepository.writeActivePlaylistId(playlist!!.id)
    // The stored server config is built from the same playlist that was just made active.
    Migrations.getContainer(presenter.activity).streamRepository.saveServerConfig(XtreamCredentials.fromEntity(playlist))
    // recreate runs only after both suspending writes have returned, so the stored active id and
    // server config are in place before the screen is rebuilt.
    presenter.activity.recreate()
}

/** Stores the chosen buffer profile index. */
internal suspend fun prepareExport(presenter: PlaylistPresenter, index: Int) = deleteItem(presenter, index)

/** Adds the playlist given on the settings panel, then refreshes the panel (ChannelSyncer). */
internal suspend fun rebuildPlaylistState(presenter: PlaylistPresenter, displayName: String, credentials: XtreamCredentials?) =
    syncChannels(presenter, displayName, credentials!!)


/**
 * The settings panel's checkbox rows for the presenter's two flags (keep menu open, timeshift).
 * A row's onSelect stores the new value in PlaybackStore and hands it to the presenter's setter;
 * switching timeshift on first passes the licence gate and the storage check (SettingsPickerLambda's
 * toggle), whose hint is shown as a toast.
 * The transparency getter/setter and [onChanged] are passed along by the caller; a refused timeshift
 * switch redraws the panel ([refreshPanel]), so its row shows the stored value again.
 * In the player the rows also reach the player's own switches (PlayerLambda kind 1 keep menu open,
 * kind 2 timeshift once the toggle let it through), and a third row switches the "most watched"
 * group (kind 5: licence gate SETTINGS_LOCKED, then the stored value and the group list).
 */
internal fun settingsEntries(
    activity: HostActivity, scope: androidx.lifecycle.LifecycleCoroutineScope, store: PlaybackStore,
    keepMenuOpen: Boolean, setKeepMenuOpen: (Boolean) -> Unit,
    timeshift: Boolean, setTimeshift: (Boolean) -> Unit,
    transparency: () -> Int, setTransparency: (Int) -> Unit, refreshPanel: () -> Unit, onChanged: () -> Unit,
): List<MenuItem2> {
    // as? gives null for any host other than the player. The player-only calls and the third row
    // are then skipped.
    val player = activity as? PlayerActivity
    // In the first row's click, the store write is launched and not awaited. So setKeepMenuOpen,
    // the player forwarding and onChanged all run before the value is persisted.
    val rows = listOf(
        MenuItem2(activity.getString(R.string.settings_keep_menu_open), keepMenuOpen, { on: Boolean ->
            scope.launch { store.writeKeepMenuOpen(on) }; setKeepMenuOpen(on); player?.let { PlayerLambda(it, 1).invoke(on) }; onChanged() }, false, 0),
        MenuItem2(activity.getString(R.string.settings_timeshift), timeshift, SettingsPickerLambda(activity, setTimeshift, scope, { onChanged(); refreshPanel() },
            { hint: String -> android.widget.Toast.makeText(activity, hint, android.widget.Toast.LENGTH_SHORT).show() },
            { on: Boolean -> player?.let { PlayerLambda(it, 2).invoke(on) } }, store), false, 0),
    )
    // With a player, the list gets a third row that starts from player.autoPlay and is handled by
    // PlayerLambda kind 5. rows + item builds a new list, so rows itself stays two long.
    return if (player == null) rows
    else rows + MenuItem2(activity.getString(R.string.group_most_watched), player.autoPlay, PlayerLambda(player, 5), false, 0)
}

/** The presenter's export: the screen's ExportFileJob, which hands the backup file to the same FileSink (PlayerActivity.backHandler). */
internal suspend fun openPlaylistEditor(presenter: PlaylistPresenter, host: files.FileSink) = ExportFileJob(presenter.activity as PlayerActivity).run()
