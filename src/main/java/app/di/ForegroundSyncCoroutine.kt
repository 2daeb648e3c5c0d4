/*
 * Asks PushUpdater to check for and install an update, with the foreground refresh reason and
 * services from the app's ServiceLocator; runCatching discards any exception.
 */
package app.di

import de.melsaren.MelsaRenApp
import de.melsaren.backend.PushUpdater
import de.melsaren.backend.RefreshReason

// Update-Check beim Wechsel in den Vordergrund.
internal suspend fun foregroundSyncCoroutine(app: MelsaRenApp) {
    runCatching {
        PushUpdater.checkAndInstall(
            context = Migrations.getContainer(app).appContext,
            accountRepository = Migrations.getContainer(app).accountRepository,
            reason = RefreshReason.VORDERGRUND,
        )
    }
}
