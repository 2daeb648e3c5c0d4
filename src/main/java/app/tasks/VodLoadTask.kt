/*
 * Prepares the VOD screen. It loads the server config, active playlist id and hidden categories,
 * fetches streams only when none are stored, and starts a throttled background update. It then
 * selects the " __alle" group, or the first one, and posts a focus task.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.PlaybackStore
import de.melsaren.data.repo.ChannelRepository
import de.melsaren.ui.VodActivity

internal class VodLoadTask(private val activity: VodActivity) {

    suspend fun run() {
        val vodContainer = Migrations.getContainer(activity)
        val config = vodContainer.streamRepository.loadServerConfig()
        // Finishing and returning keeps the later steps from running without credentials.
        if (config == null) { activity.finish(); return }
        activity.credentials = config
        val playlistStore: PlaybackStore = vodContainer.accountRepository
        activity.storedVersion = playlistStore.readActivePlaylistId()
        activity.currentFavorites = playlistStore.readVodHiddenCategories().toMutableSet()

        val playlistRepository: ChannelRepository = vodContainer.playlistRepository
        playlistRepository.ensureFavoritesFolder("vod")

        val version = activity.storedVersion
        val vodCount = playlistRepository.loadPlaylistEntries(version)
        // The loading view stays visible while the fetch runs.
        if (vodCount == 0) {
            activity.loading.visibility = android.view.View.VISIBLE
            playlistRepository.enrichVodStreams(config, version, 0L)
            activity.loading.visibility = android.view.View.GONE
        }
        val bgScope = vodContainer.settingsStore
        val ver = activity.storedVersion
        val throttleMs: Long = when {
            // This goes first because any device under 800 MB also matches the 1.6 GB check, so
            // 500 ms could otherwise never be chosen.
            isLowMemoryDevice(activity) -> 500L
            isLowRamDevice(activity) -> 350L
            else -> 220L
        }
        playlistRepository.startThrottledUpdate(bgScope, config, ver, throttleMs)
        activity.loadGroups()
        val gruppenIdx = activity.groups.indexOfFirst { group -> group.category.id() == " __alle" }.takeIf { index -> index >= 0 } ?: 0
        activity.selectGroup(activity.groups[gruppenIdx])
        activity.groupListView()
            .post(VodFocusTask(activity, gruppenIdx, 2))
    }
}
