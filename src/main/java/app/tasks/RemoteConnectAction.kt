package app.tasks

import androidx.lifecycle.lifecycleScope
import de.melsaren.R
import de.melsaren.remote.PairingManager
import de.melsaren.remote.RemoteDevice
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.launch

class RemoteConnectAction(private val activity: RemoteActivity, private val remote: RemoteDevice) {
    suspend operator fun invoke() {
        // Waits up to 90 seconds (90000 ms) for the pairing decision.
        val decision = PairingManager.awaitPairDecision(activity, remote, 90000L)
        when (decision) {
            PairingManager.PairDecision.Approved -> {
                activity.remoteClient?.refreshToken()
                activity.statusView.text = activity.getString(R.string.remote_device_format, remote.name)
                activity.buildColumnsLayout()
                // Cancels any earlier load job first, so only one polling loop runs at a time.
                activity.loadJob?.cancel()
                activity.loadJob = activity.lifecycleScope.launch {
                    RemotePollingContinuation(activity)()
                }
            }
            else -> {
                activity.showToast(
                    when (decision) {
                        PairingManager.PairDecision.Denied -> R.string.remote_rejected
                        PairingManager.PairDecision.Timeout -> R.string.remote_timeout
                        else -> R.string.remote_failed
                    }
                )
                // Any decision other than Approved drops the client, clears the list and restarts
                // the loader.
                activity.remoteClient = null
                activity.showItemList(emptyList())
                activity.startRemoteLoader()
            }
        }
    }
}
