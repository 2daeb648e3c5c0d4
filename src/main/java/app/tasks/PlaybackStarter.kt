/*
 * Holds the arguments for resuming playback and, when started, passes them unchanged to
 * PlayerActivity.restorePlaylistState.
 */
package app.tasks

import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.PlayerActivity

class PlaybackStarter(private val activity: PlayerActivity, private val entity: PlaylistEntity, private val startPosition: Long, private val streamUrl: String, private val session: XtreamCredentials, private val quality: Int) {

    suspend fun start() {
        PlayerActivity.restorePlaylistState(activity, entity, startPosition, streamUrl, session, quality)
    }
}
