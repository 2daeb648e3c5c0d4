package app.tasks

import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showRemoteList(activity: RemoteActivity, key: String, id: Long) {
    val a: RemoteActivity = activity
    // The fetch runs on the IO dispatcher; the UI calls below run back on the caller's dispatcher.
    val items: de.melsaren.remote.RemoteResponse? = withContext(Dispatchers.IO) {
        remoteFetchTask(a, id)
    }
    // A null response and an empty folder list both lead to the empty state.
    val entries = items?.getFolders() ?: emptyList()
    if (entries.isEmpty()) {
        a.showEmptyState()
        return
    }
    a.popover.show(key, true, ChoiceMenuBuilder(a, entries, id, key))
}

/** The folder list of the remote for the channel [id]; null without a remote client. */
private fun remoteFetchTask(a: RemoteActivity, id: Long): de.melsaren.remote.RemoteResponse? = a.remoteClient?.getFavoriteFolders(id)

/** The remote has no favourite folders for the channel: a short notice. */
private fun RemoteActivity.showEmptyState() = showToast(de.melsaren.R.string.remote_no_folders)
