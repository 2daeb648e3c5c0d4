package app.tasks

import kotlinx.coroutines.CoroutineScope
import de.melsaren.remote.RemoteResponse
import kotlinx.coroutines.Dispatchers
import de.melsaren.R
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.withContext

/** Runs the export step and, if it yields a non-blank backup, the fetch step; the outcome is shown as a toast. */
internal class RemoteLoadCoroutine(val activity: RemoteActivity) {

    suspend operator fun invoke() {
        // A null result and a null backup both count as failure.
        val backup = withContext(Dispatchers.IO, ExportFavoritesCoroutine(activity, null) as suspend CoroutineScope.() -> RemoteResponse?)?.backup
        // isBlank also rejects empty and whitespace-only backups.
        if (backup == null || backup.isBlank()) {
            activity.showToast(R.string.remote_load_failed)
            return
        }
        // If the fetch throws, the success toast below is skipped.
        withContext(Dispatchers.IO) { FetchRemoteJob(activity, backup).invoke() }
        activity.showToast(R.string.remote_load_done)
    }
}
