package app.tasks

import H2.H_2
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.withContext

/**
 * The result of sendCommand is dropped, and Unit is returned.
 */
internal suspend fun RemoteActivity.runRemoteCommand(command: String) = withContext(H_2.b) {
    sendCommand(command)
    Unit
}
