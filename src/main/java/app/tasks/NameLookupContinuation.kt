/*
 * Reads the device name, falling back to the device id, and shows a prompt on the host's popover
 * with that value passed to a CategoryItemLambda.
 */
package app.tasks

import de.melsaren.R
import app.di.Migrations

internal suspend fun SidebarPanel.nameLookup(): Any? {
    val container = Migrations.getContainer(activity)
    val store = container.accountRepository
    val v = store.readDeviceName()
        ?: Migrations.getContainer(activity).accountRepository.readDeviceId()

    val text = getText(R.string.folds)
    host.getPopover().showPrompt(text, true, CategoryItemLambda(v, this, 1))
    return Unit
}
