package app.tasks

import de.melsaren.ui.PlayerActivity

/** Loads the channel list, rebuilds the group adapter, then posts the group runnable to the groups view. */
internal class LoadGroupsCoroutine(val activity: PlayerActivity, val group: ChannelGroup) {

    suspend operator fun invoke() {
        // The list is assigned before setupGroupAdapter runs, so the adapter is built after the
        // new list is in place.
        activity.channelList = activity.loadChannelList()
        activity.setupGroupAdapter()
        // View.post queues the runnable on the view's message queue, so it runs after this call
        // returns.
        activity.groupsView.post(PlayerRunnable(activity, group))
    }
}
