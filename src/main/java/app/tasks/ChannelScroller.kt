package app.tasks

import de.melsaren.ui.VodActivity

class ChannelScroller(
    private val activity: VodActivity,
    private val channelKey: String
) {
    suspend operator fun invoke() {
        // Stays -1 when no item's category key matches channelKey.
        var position = -1
        var index = 0
        activity.ensureLoaded()
        val iterator = activity.vodItems.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            if (iterator.next().category.key == channelKey) {
                position = index
                break
            }
            index++
        }
        // With no match the selection is left as is, but FocusRunnable is still posted with -1.
        if (position >= 0) {
            activity.gridView().select(position)
        }
        activity.gridView().post(FocusRunnable(position, activity))
    }
}
