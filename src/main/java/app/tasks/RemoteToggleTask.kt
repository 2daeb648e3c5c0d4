/*
 * Runs RemoteToggleCoroutine for the given remote folder, device id and checked list item on the
 * IO dispatcher, suspending the caller until it completes.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import android.widget.CheckedTextView
import de.melsaren.remote.RemoteFolderDto
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteActivity.remoteToggleTask(remote: RemoteFolderDto, deviceId: Long, itemView: CheckedTextView) {
    withContext(Dispatchers.IO, RemoteToggleCoroutine(this, remote, deviceId, itemView, null) as suspend CoroutineScope.() -> Any?)
}
