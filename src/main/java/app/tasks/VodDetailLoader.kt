/*
 * Deletes the member with the given vod id, together with the activity's stream and playlist ids,
 * through the playlist repository.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.VodDetailActivity

internal suspend fun vodDetailLoader(activity: VodDetailActivity, vodId: Long) {
    Migrations.getContainer(activity).playlistRepository.deleteMember(vodId, activity.streamId, activity.playlistId)
    return
}
