/*
 * Copies the transparency, buffer size, keep-menu-open and timeshift settings from the account
 * repository onto the host, then sets the panel's dim level only when a panel is attached.
 */
package app.tasks

import app.di.Migrations

internal suspend fun streamProbeJob(stream: SettingsHost) {
    val store = Migrations.getContainer(stream.context).accountRepository
    stream.percent       = store.readTransparency()
    stream.storedLevel   = store.readBufferSize()
    stream.flag          = store.readKeepMenuOpen()
    stream.autoLowRam    = store.readTimeshiftEnabled()

    // The dim level is capped at 25
    if (stream.panelRef != null) {
        stream.getPanel().setDimLevel(minOf(stream.percent, 25))
    }
    return
}
