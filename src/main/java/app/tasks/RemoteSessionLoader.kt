package app.tasks

import de.melsaren.remote.RemoteResponse
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RemoteSessionLoader(activity: RemoteActivity, index: Int) {
    // The zap runs on the IO pool; a null response or state applies nothing.
    val response: RemoteResponse? = withContext(Dispatchers.IO) { RemoteZapCoroutine(activity, index) }
    response?.state?.let { RemoteActivity.applyState(activity, it) }
}
