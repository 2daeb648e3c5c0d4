/*
 * Saves a new device name locally and then pushes it to the remote hub, both in one coroutine.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.remote.RemoteHub
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the device [name] the user entered in the sidebar (SettingsCallback kind 0) as a
 * user-set label, so a later account sync keeps it, and renames the device on the remote hub.
 * Launched as a coroutine body, so it takes the trailing [completion] of that call form, unused.
 */
class DeviceNameRegistrar(
    private val panel: SidebarPanel,
    private val name: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The local write runs first, so an exception there ends the call before the hub is
        // renamed; the scope is unused.
        Migrations.getContainer(panel.activity).accountRepository.writeDeviceLabel(name, true)
        RemoteHub.renameDevice(name)
    }
}
