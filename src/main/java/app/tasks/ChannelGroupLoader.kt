/*
 * Reloads the activity's channel list, rebuilds the group adapter from it, then marks playback as
 * paused.
 */
package app.tasks

import de.melsaren.ui.PlayerActivity

class ChannelGroupLoader(private val activity: PlayerActivity) {
    suspend operator fun invoke() {
        activity.channelList = activity.loadChannelList()
        activity.setupGroupAdapter()
        activity.isPaused = true
    }
}
