package app.tasks

import de.melsaren.ui.VodActivity
import di.ServiceLocator

/**
 * Null entries in items are passed to updatePositions as they are.
 */
internal suspend fun VodActivity.deleteVodList(items: ArrayList<de.melsaren.data.local.ChannelEntity?>) {
    val app = ServiceLocator.get(this)
    app.repository().updatePositions(items)
}
