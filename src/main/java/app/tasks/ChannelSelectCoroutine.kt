/*
 * Reloads the activity's channel list and group adapter, then reopens the saved group's favourite
 * entry and posts focus for the restored channel.
 */
package app.tasks

import de.melsaren.ui.PlayerActivity

internal suspend fun channelSelectCoroutine(activity: PlayerActivity, restoreChannelId: Long?) {
    activity.channelList = activity.loadChannelList()
    activity.setupGroupAdapter()
    val savedGroup = activity.currentGroupName
    // With no favourite entry named savedGroup, the call ends after setup.
    activity.channelList.firstOrNull { it.isFavorite && it.name == savedGroup }?.let { category ->
        activity.categoryItem = category
        activity.currentGroupName = category.name
        activity.channelAdapter.setItems(activity.buildChannelList(category))
        // A null restoreChannelId passes -1 to PlayerFocusTask.
        val focusIndex = if (restoreChannelId != null) activity.channelAdapter.indexOfChannel(restoreChannelId) else -1
        activity.channelsView.post(PlayerFocusTask(focusIndex, activity))
    }
}
