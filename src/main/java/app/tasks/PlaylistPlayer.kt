/*
 * Hands the given playlist to the player activity to load.
 */
package app.tasks

import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.PlayerActivity

internal suspend fun playPlaylist(activity: PlayerActivity, entity: PlaylistEntity) {
        activity.loadPlaylist(entity)
    }
