/*
 * Runs the status and fetch steps one after another on the IO dispatcher, then shows a connected
 * or disconnected toast.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import de.melsaren.remote.RemoteResponse
import de.melsaren.R
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoteConnectionJob(private val activity: RemoteActivity) {
    suspend fun run() {
        val status = withContext(Dispatchers.IO) {
            RemoteStatusJob(activity).run()
        }

        // The status string feeds the fetch; both a null result and a response whose isOk is false
        // lead to the disconnected message.
        val result = withContext(Dispatchers.IO, RemoteFetchContinuation(activity, status, null) as suspend CoroutineScope.() -> RemoteResponse?)
        val message = if (result?.isOk() == true) {
            R.string.tailscale_status_connected
        } else {
            R.string.tailscale_status_disconnected
        }
        activity.showToast(message)
    }
}
