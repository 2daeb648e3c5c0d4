/*
 * Reloads the activity's channel list, rebuilds the group adapter, then posts a PlayerRunnable for
 * the group to the groups view's queue.
 */
package app.tasks

import de.melsaren.ui.PlayerActivity

class PlayerGroupsLoadAction(
    private val activity: PlayerActivity,
    private val group: ChannelGroup,
) {
    suspend fun run() {
        activity.channelList = activity.loadChannelList()
        activity.setupGroupAdapter()
        activity.groupsView.post(PlayerRunnable(activity, group, 2))
    }
}
