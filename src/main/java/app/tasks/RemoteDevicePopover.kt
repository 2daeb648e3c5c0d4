/*
 * Fetches a RemoteResponse on the IO dispatcher and lists its folders after a home entry; picking
 * an entry sets currentChannelId and calls loadQuery.
 */
package app.tasks

import de.melsaren.R
import de.melsaren.remote.RemoteResponse
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteActivity.remoteDevicePopover() {
        val data = withContext(Dispatchers.IO, RemoteStartCoroutine(this, null) as suspend CoroutineScope.() -> RemoteResponse?)

        // A null response leaves only the home entry.
        val folders = data?.folders ?: emptyList()
        val actions = buildList<Pair<String, () -> Unit>> {
            // currentChannelId follows the shown list: no folder, or the picked one.
            add(getString(R.string.dialog_home) to { currentChannelId = null; loadQuery(null) })
            // A folder named News holding 12 channels is labelled "News  (12)", two spaces before
            // the count.
            folders.forEach { folder ->
                add("${folder.name}  (${folder.channelCount})" to { currentChannelId = folder.id; loadQuery(folder.name) })
            }
        }
        popover.showList(
            getString(R.string.label_device_id),
            actions,
        )
    }
