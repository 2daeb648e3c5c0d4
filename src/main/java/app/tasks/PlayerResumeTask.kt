/*
 * Runs a throttled fetch for the session without cancellation. Afterwards it updates the player
 * only while the activity's lifecycle scope is still active. The in-flight sync flag is cleared
 * whether the fetch succeeds, throws or is skipped.
 */
package app.tasks

import androidx.lifecycle.lifecycleScope
import de.melsaren.R
import de.melsaren.data.SyncState
import de.melsaren.data.XtreamCredentials
import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class PlayerResumeTask(private val activity: PlayerActivity, private val session: XtreamCredentials) {

    suspend fun run() {
        try {
            // Fetch runs to completion even if the activity scope is cancelled meanwhile
            val hadNewData = withContext(NonCancellable) { ThrottledFetchTask(activity, session).invoke() }
            if (activity.lifecycleScope.coroutineContext[Job]?.isActive == true) {
                // A positive count means new data arrived; zero or less skips the reset and
                // selects the other reload message.
                if (hadNewData > 0) PlayerActivity.resetAndRefresh(activity)
                activity.onStop2()
                activity.setSortOrder(activity.getString(if (hadNewData > 0) R.string.player_reloadbackground else R.string.player_reload))
            }
        } finally {
            SyncState.setInFlight(false)
        }
    }
}
