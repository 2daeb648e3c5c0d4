package app.tasks

import android.view.View
import app.di.Migrations
import de.melsaren.data.ServerConfig
import de.melsaren.ui.SeriesActivity

/** Loads the series of the active playlist, fetching them first if none are stored, and shows the "all" category. */
suspend fun SeriesActivity.runSeriesLoad() {
    val dependencies = Migrations.getContainer(this)

    // Without a server config there is nothing to show
    val config: ServerConfig? = dependencies.streamRepository.loadServerConfig()

    if (config == null) {
        finish()
        return
    }
    metadataSource = config
    playlistId = dependencies.accountRepository.readActivePlaylistId()
    // This takes a copy, so later changes to the stored collection do not reach
    // excludedCategoryIds.
    excludedCategoryIds = dependencies.accountRepository.readSeriesHiddenCategories().toMutableSet()
    val playlistCoordinator = dependencies.playlistRepository
    playlistCoordinator.ensureFavoritesFolder("series")

    // Fetch the series from the server if none are stored yet
    val seriesCount: Int = playlistCoordinator.loadSeriesEntry(playlistId = playlistId)
    // A count of zero is taken to mean nothing was fetched yet. The spinner is shown only for that
    // fetch.
    if (seriesCount == 0) {
        loading.visibility = View.VISIBLE
        playlistCoordinator.retryBackdropFetch(config = config, playlistId = playlistId)
        loading.visibility = View.GONE
    }

    // Load categories list
    loadCategories()
    // This falls back to index 0 when no category has the key. An empty list makes categories[0]
    // throw.
    val cat =
        categories.indexOfFirst { it.cat.categoryId == " __alle" }
            .takeIf { it >= 0 }
            ?: 0
    showCategory(categories[cat])
    categoriesView.post(FocusRunnable2(this, cat, 2))
}
