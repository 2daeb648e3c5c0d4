package app.tasks

import android.os.Build
import app.di.Migrations
import de.melsaren.R

/**
 * Loads the stored device name, falling back to the device model, and shows it in the menu.
 */
internal suspend fun SidebarPanel.loadDeviceName() {
    val container = Migrations.getContainer(activity)
    // The Build.MODEL fallback is made non-null, so name is never null.
    val name = container.accountRepository.readDeviceName() ?: Build.MODEL.orEmpty()
    host.popover.showInput(getText(R.string.settings_device_name), name, SettingsCallback(this, 0))
}

/** The form SettingsAction launches: runs loadDeviceName on the panel; the continuation is not used. */
internal class DeviceNameContinuation(val panel: SidebarPanel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(panel: SidebarPanel, completion: kotlin.coroutines.Continuation<*>?) : this(panel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = panel.loadDeviceName()
}
