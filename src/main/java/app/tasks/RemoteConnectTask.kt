package app.tasks

import de.melsaren.remote.RemoteFolderDto
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoteConnectTask(
    private val activity: RemoteActivity,
    private val remote: RemoteFolderDto,
) {

    suspend fun run() {
        // The delete request runs on the IO dispatcher; run suspends until it returns.
        withContext(Dispatchers.IO, DeleteFolderAction(activity, remote, null) as suspend CoroutineScope.() -> Unit)
    }
}
