package app.tasks

import android.widget.Toast
import de.melsaren.R
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteDisconnectAction(
    private val activity: RemoteActivity,
    private val name: String,
    private val startTime: Long,
    private val endTime: Long,
    private val onCompleted: kotlin.jvm.internal.Ref.BooleanRef,
    private val onCancelled: kotlin.jvm.internal.Ref.BooleanRef,
) {
    suspend fun run() {
        val value = StreamTransferJob(
            activity,
            startTime,
            endTime,
            onCompleted,
            onCancelled,
        )
        // The transfer job runs on the IO dispatcher, and UI state is cleared only after it
        // returns.
        withContext(Dispatchers.IO) { value.run() }
        // The channel and name are cleared before the reconnect query loads.
        activity.currentChannelId = null
        activity.currentName = null
        activity.popover.hide()
        Toast.makeText(activity, activity.getString(R.string.disconnected_from, name), Toast.LENGTH_SHORT).show()
        activity.loadQuery(activity.reconnectParsed)
    }
}
