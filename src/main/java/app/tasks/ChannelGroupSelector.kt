/*
 * Reloads channels and rebuilds the group adapter, refreshes history logos while the history bar
 * is visible, then selects the group named groupName before running the optional callback.
 */
package app.tasks

import android.view.View
import de.melsaren.ui.PlayerActivity

class ChannelGroupSelector(private val activity: PlayerActivity, private val groupName: String?, private val callback: (() -> Unit)?) {
    suspend operator fun invoke() {
        activity.channelList = activity.loadChannelList()
        activity.setupGroupAdapter()
        if (activity.infoHistoryBar.visibility == View.VISIBLE) activity.currentChannel2?.let { activity.updateHistoryLogos(it.streamId) }
        if (groupName != null) {
            val idx = activity.channelList.indexOfFirst { it.name == groupName }
            // A name not in the list gives -1 and leaves the selection as it was; focus is posted
            // so it runs after the scroll.
            if (idx >= 0) { activity.historyIndex = idx; activity.groupsView.scrollToPosition(idx); activity.groupsView.post(PlayerFocusTask(idx, 9, activity)) }
        }
        callback?.invoke()
    }
}
