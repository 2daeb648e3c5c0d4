/*
 * Sends a remote command on the IO dispatcher and does nothing when remoteClient is null.
 */
package app.tasks

import kotlinx.coroutines.Dispatchers
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.withContext

internal suspend fun RemoteActivity.runRemoteCommand(command: String) = withContext(Dispatchers.IO) {
    remoteClient?.sendCommand(command)
    Unit
}
