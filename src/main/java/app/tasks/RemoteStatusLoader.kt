/*
 * Fetches the remote state on the IO dispatcher and reconnects if the device reports it is not
 * paired. Otherwise it takes access from the license flag, rebuilds the columns and restarts
 * polling.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import de.melsaren.remote.RemoteResponse
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import de.melsaren.remote.RemoteDevice
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun RemoteActivity.loadRemoteStatus(remote: RemoteDevice) {
    val state = withContext(Dispatchers.IO, StateFetchCoroutine(this, null) as suspend CoroutineScope.() -> RemoteResponse?)

    if (state?.paired == false) {
        RemoteActivity.connectRemote(this, remote)
        return
    }

    state?.licensed?.let { hasAccess = it }

    RemoteActivity.buildColumnsLayout(this)

    // Cancelling the previous job first stops a second polling loop from running beside it.
    loadJob?.cancel()
    loadJob = lifecycleScope.launch { pollRemote(this) }
}
