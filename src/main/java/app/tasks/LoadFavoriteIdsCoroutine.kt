/*
 * Changes a VOD stream's favourite state through syncVodEpg, whose boolean result picks the added
 * or removed message, then reloads the playlist's favourite ids into the activity and adapter and
 * redraws every row.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.local.VodStreamEntity
import de.melsaren.ui.VodActivity

suspend fun loadFavoriteIds(activity: VodActivity, entity: VodStreamEntity) {
    val a: VodActivity = activity
    val e: VodStreamEntity = entity
    val container = Migrations.getContainer(a)
    val repo: de.melsaren.data.repo.ChannelRepository = container.playlistRepository
    val vodId: Long = e.streamId
    val currentConfig: Long = a.playlistId
    val isFav: Boolean = repo.syncVodEpg(vodId, currentConfig)
    val msgRes: Int = if (isFav) R.string.favoriteAdded else R.string.favoriteRemoved
    val message: String = a.getString(msgRes)
    a.showMessage(message)
    val container2 = Migrations.getContainer(a)
    val repo2: de.melsaren.data.repo.ChannelRepository = container2.playlistRepository
    val config: Long = a.playlistId
    val act: VodActivity = a
    var favIds: Set<Long> = repo2.favoriteVodIds(config).toSet()
    a.favoriteIds = favIds
    act.vodAdapter?.let { it ->
        it.favoriteIds = a.favoriteIds
        val size: Int = it.items.size
        it.notifyItemRangeChanged(0, size)
    }
    val current = a.currentCategory
    // After a removal inside a favourites folder the category is shown again.
    if (current?.favFolderId != null && !isFav) {
        a.showCategory(current)
    }
}
