/*
 * Runs a RemoteLoader for the two IDs on the IO dispatcher and waits for it, then reloads results
 * for the activity's current search query.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.withContext

class RemoteReconnectTask(
    private val activity: RemoteActivity,
    private val firstId: Long,
    private val secondId: Long,
) { suspend fun run() { withContext(Dispatchers.IO, RemoteLoader(activity, firstId, secondId, null) as suspend CoroutineScope.() -> Any?); activity.loadQuery(activity.searchQuery) } }
