/*
 * Reads the device ID and refreshes the license tier with it; runCatching discards any exception.
 */
package app.di

import de.melsaren.MelsaRenApp
import de.melsaren.backend.LicenseManager

internal suspend fun settingsSyncCoroutine(app: MelsaRenApp) {
    runCatching {
        val did = Migrations.getContainer(app).accountRepository.readDeviceId()
        LicenseManager.refreshTier(Migrations.getContainer(app).accountRepository, did)
    }
}
