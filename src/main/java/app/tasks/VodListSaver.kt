package app.tasks

import de.melsaren.ui.VodActivity
import di.ServiceLocator

internal suspend fun VodActivity.saveVodList(items: ArrayList<de.melsaren.data.local.ChannelEntity?>) {
    val app = ServiceLocator.get(this)
    // The order is stored under the "vod" key for this playlist, in list order.
    app.repository().saveCategoryOrder(
        "vod",
        playlistId,
        items
    )
}
