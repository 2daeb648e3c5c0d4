/*
 * Runs a StreamTransferJob on the IO dispatcher with the time range and both flag refs. Back on
 * the caller's context, it clears the pending channel, hides the popover, shows a disconnect toast
 * and reruns the current search.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import android.widget.Toast
import de.melsaren.R
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteDisconnectAction(
    private val activity: RemoteActivity,
    private val name: String,
    private val startTime: Long,
    private val endTime: Long,
    private val onCompleted: kotlin.jvm.internal.Ref.BooleanRef,
    private val onCancelled: kotlin.jvm.internal.Ref.BooleanRef,
) {
    suspend fun run() {
        val value = StreamTransferJob(
            activity,
            startTime,
            endTime,
            onCompleted,
            onCancelled,
            null,
        ) as suspend CoroutineScope.() -> Any?
        withContext(Dispatchers.IO, value)
        // These steps run only after the job finishes, because withContext suspends until it
        // returns.
        activity.pendingChannelId = null
        activity.pendingChannelName = null
        activity.popover.hide()
        Toast.makeText(activity, activity.getString(R.string.disconnected_from, name), Toast.LENGTH_SHORT).show()
        activity.loadQuery(activity.searchQuery)
    }
}
