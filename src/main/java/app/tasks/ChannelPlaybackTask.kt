/*
 * Records a watch statistic for the channel's stream and playlist at the given offset, then shows
 * the player's overlay menu.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

internal suspend fun ChannelPlaybackTask(offset: Long, entity: ChannelEntity, activity: PlayerActivity) {
    Migrations.getContainer(activity).playlistRepository.recordWatchStat(entity.streamId, entity.playlistId, offset)
    activity.showOverlayMenu()
}
