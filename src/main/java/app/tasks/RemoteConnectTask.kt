package app.tasks

import de.melsaren.remote.RemoteFolderDto
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoteConnectTask(
    private val activity: RemoteActivity,
    private val remote: RemoteFolderDto,
) {

    suspend fun run() {
        // connect runs on the IO dispatcher; run suspends until it returns.
        withContext(Dispatchers.IO) {
            activity.connect(remote)
        }
    }
}
