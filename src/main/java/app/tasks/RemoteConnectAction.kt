/*
 * Waits up to 90 seconds for the user's pairing decision on the remote device and updates the
 * remote screen to match. On GRANTED it refreshes the client token, shows the device name, builds
 * the column layout and starts a new poll loop in the activity's lifecycle scope. Any other result
 * shows a toast for the reason, drops the client, clears the device list and starts device loading
 * again.
 */
package app.tasks

import de.melsaren.remote.PairingDecision
import androidx.lifecycle.lifecycleScope
import de.melsaren.R
import de.melsaren.remote.PairingManager
import de.melsaren.remote.RemoteDevice
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.launch

class RemoteConnectAction(private val activity: RemoteActivity, private val remote: RemoteDevice) {
    suspend operator fun invoke() {
        val decision = PairingManager.awaitPairDecision(activity, remote, 90000L)
        when (decision) {
            PairingDecision.GRANTED -> {
                activity.remoteClient?.refreshToken()
                activity.statusView.text = activity.getString(R.string.remote_device_format, remote.name)
                RemoteActivity.buildColumnsLayout(activity)
                // Cancelling the previous job first leaves only one poll loop running.
                activity.loadJob?.cancel()
                activity.loadJob = activity.lifecycleScope.launch {
                    activity.pollRemote(this)
                }
            }
            else -> {
                activity.showToast(
                    when (decision) {
                        PairingDecision.DENIED -> R.string.remote_rejected
                        PairingDecision.TIMEOUT -> R.string.remote_timeout
                        else -> R.string.remote_failed
                    }
                )
                activity.remoteClient = null
                activity.showItemList(emptyList<RemoteDevice>())
                activity.startRemoteLoader()
            }
        }
    }
}
