/*
 * Reloads the activity's categories, finds the index of the first whose id equals channelKey,
 * scrolls the categories list there when found, then posts a VodFocusTask with that index to the
 * list.
 */
package app.tasks

import de.melsaren.ui.VodActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ChannelScroller(
    private val activity: VodActivity,
    private val channelKey: String?
) : suspend (CoroutineScope) -> Unit {
    /** The form MultiDelegate launches after a category move; the continuation is not used. */
    constructor(activity: VodActivity, channelKey: String?, completion: Continuation<*>?) : this(activity, channelKey)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Stays -1 when channelKey matches nothing or the list is empty; the scroll is then
        // skipped but VodFocusTask still gets -1.
        var position = -1
        var index = 0
        activity.loadCategories()
        val iterator = activity.categories.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            if (iterator.next().category.categoryId == channelKey) {
                position = index
                break
            }
            index++
        }
        if (position >= 0) {
            activity.categoriesView.scrollToPosition(position)
        }
        activity.categoriesView.post(VodFocusTask(position, activity))
    }
}
