package app.tasks

import de.melsaren.ui.VodActivity
import app.di.Migrations

internal suspend fun VodActivity.saveVodList(items: ArrayList<String>) {
    val app = Migrations.getContainer(this)
    // The order is stored under the "vod" key for this playlist, in list order.
    app.playlistRepository.saveCategoryOrder(
        "vod",
        playlistId,
        items
    )
}
