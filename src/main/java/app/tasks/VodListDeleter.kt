package app.tasks

import de.melsaren.ui.VodActivity
import app.di.Migrations

/**
 * Null entries in items are passed to updatePositions as they are.
 */
internal suspend fun VodActivity.deleteVodList(items: ArrayList<Long>) {
    val app = Migrations.getContainer(this)
    app.playlistRepository.updatePositions(items)
}
