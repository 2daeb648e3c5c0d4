package app.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * SettingsAction kind 6 as a coroutine body: [loadDeviceName] (DeviceNameContinuation.kt). Takes
 * the trailing [completion] of that call form, unused.
 */
class DeviceNameContinuation(
    private val panel: SidebarPanel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        panel.loadDeviceName()
    }
}
