package app.di

import de.melsaren.MelsaRenApp
import de.melsaren.backend.PushUpdater
import de.melsaren.backend.RefreshReason

// Update-Check beim Wechsel in den Vordergrund.
internal suspend fun foregroundSyncCoroutine(app: MelsaRenApp) {
    // Any exception from the check is discarded and not retried here.
    runCatching {
        PushUpdater.checkAndInstall(
            context = app.graph.appContext,
            accountRepository = app.graph.accountRepository,
            reason = RefreshReason.VORDERGRUND,
        )
    }
}
