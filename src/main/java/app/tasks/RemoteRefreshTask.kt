/*
 * Runs ResetTransferCoroutine for a channel on the IO dispatcher, then reloads the remote screen
 * with its current search query. The class also implements the suspend function type taking a
 * CoroutineScope. That form ignores the scope and calls the no-argument invoke.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteRefreshTask(private val activity: RemoteActivity, private val channelId: Long) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form PlayerRemoteAction launches with a trailing continuation, which is not used. */
    constructor(activity: RemoteActivity, channelId: Long, completion: kotlin.coroutines.Continuation<*>?) : this(activity, channelId)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        withContext(Dispatchers.IO, ResetTransferCoroutine(activity, channelId, null) as suspend CoroutineScope.() -> Any?)
        activity.loadQuery(activity.searchQuery)
    }
}
