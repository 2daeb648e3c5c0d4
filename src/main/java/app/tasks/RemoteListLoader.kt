/*
 * Fetches remote groups through RemoteGroupsLoader on the IO dispatcher and fills the left column
 * of the remote screen with the result. A null response and an empty group list each show one
 * message row and a popover with a title and hint, and set loading to false. A non-empty list
 * hides any open popover, lists the groups, scrolls to the top and sets loading to true.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import de.melsaren.R
import de.melsaren.remote.RemoteResponse
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteListLoader(
    private val activity: RemoteActivity,
) {
    suspend fun execute() {
        val response: RemoteResponse? = withContext(Dispatchers.IO, RemoteGroupsLoader(activity, null) as suspend CoroutineScope.() -> RemoteResponse?)
        // A null response also yields an empty list, so the null branch must stay first in the
        // when to keep the no-core and no-playlist cases apart.
        val groups = response?.groups ?: emptyList()
        when {
            response == null -> {
                val adapter = activity.leftAdapter
                adapter.items =
                    listOf(
                        MessageItem(
                            activity.getString(R.string.remote_error_no_core),
                        ),
                    )
                adapter.notifyDataSetChanged()
                activity.loading = false
                RemoteActivity.showPopoverMessage(activity, R.string.remote_error_no_core_title, R.string.remote_error_no_core_hint)
            }
            groups.isEmpty() -> {
                val adapter = activity.leftAdapter
                adapter.items =
                    listOf(
                        MessageItem(
                            activity.getString(R.string.remote_error_no_playlist),
                        ),
                    )
                adapter.notifyDataSetChanged()
                activity.loading = false
                RemoteActivity.showPopoverMessage(activity, R.string.remote_error_no_playlist_title, R.string.remote_error_no_playlist_hint)
            }
            else -> {
                if (activity.popoverShown) {
                    activity.popover.hide()
                    activity.popoverShown = false
                }
                val adapter = activity.leftAdapter
                adapter.items = groups.map { group -> RemoteItemViewModel(group) }
                adapter.notifyDataSetChanged()
                // When leftColumn is null, no scroll takes place.
                activity.leftColumn?.scrollToPosition(0)
                activity.loading = true
            }
        }
    }
}
