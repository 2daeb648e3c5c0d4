/*
 * Polls the remote's state every three seconds while the scope's job is active and a remote client
 * is set. Each round fetches on the IO dispatcher; an unpaired reply reconnects and ends polling,
 * a good reply updates access and state and may start a list load, and a not-ready error or no
 * reply changes the title.
 */
package app.tasks

import de.melsaren.remote.RemoteResponse
import de.melsaren.R
import androidx.lifecycle.lifecycleScope
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun RemoteActivity.pollRemote(scope: CoroutineScope): Any? {
    // Polls while the scope's job (if any) is active and a remote client is set
    while ((scope.coroutineContext[Job]?.isActive != false) && remoteClient != null) {
        var state = withContext(Dispatchers.IO, FetchRemoteStateCoroutine(this@pollRemote, null) as suspend CoroutineScope.() -> RemoteResponse?)
        if (state != null) {
            // Compared with == false, so a null paired flag is not treated as unpaired.
            if (state.getPaired() == false
            ) {
                val client = remoteClient
                if (client != null) {
                    RemoteActivity.connectRemote(this, client.getDevice())
                }
                // Returning ends polling here; reconnecting is left to connectRemote.
                return Unit
            }

            val remoteState = state.getState()
            if (state.isOk() && remoteState != null) {
                // A null licensed flag leaves hasAccess as it was.
                state.getLicensed()?.let { hasAccess = it }

                RemoteActivity.onRemoteStateChanged(this, remoteState)
                // A list load only starts while no load is marked running.
                if (!loading) {
                    lifecycleScope.launch { RemoteListLoader(this@pollRemote).execute() }
                }
            } else if (state.getError() == "tv_not_ready") {
                val label = titleView
                if (label != null) {
                    label.setText(getString(R.string.app_lock))
                }

                loading = false
            }
        } else {
            val label = titleView
            if (label != null) {
                label.setText(getString(R.string.app_unlock))
            }
        }

        // The wait follows every round, including failed ones, so a missing reply is retried three
        // seconds later.
        delay(3_000)
    }

    return Unit
}
