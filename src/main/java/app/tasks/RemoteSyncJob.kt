/*
 * Runs the channel reorder task for one device and item list on the IO dispatcher, suspending the
 * caller until that task finishes.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteSyncJob(private val activity: RemoteActivity, private val deviceId: Long, private val items: ArrayList<String>) {

    suspend fun run() {
        val dispatcher = Dispatchers.IO
        val task = ReorderChannelsTask(activity, deviceId, items, null) as suspend CoroutineScope.() -> Any?
        withContext(dispatcher, task)
    }
}
