/*
 * Runs RemoteZapCoroutine for the given index on the IO dispatcher and forwards the response's
 * state to RemoteActivity.onRemoteStateChanged; a null response or state changes nothing.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import de.melsaren.remote.RemoteResponse
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RemoteSessionLoader(activity: RemoteActivity, index: Int) {
    val response: RemoteResponse? = withContext(Dispatchers.IO, RemoteZapCoroutine(activity, index, null) as suspend CoroutineScope.() -> RemoteResponse?)
    response?.state?.let { RemoteActivity.onRemoteStateChanged(activity, it) }
}
