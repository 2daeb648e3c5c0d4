package app.diag

import app.di.ServiceLocator
import de.melsaren.data.XtreamCredentials
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LoadActiveProviderJob(database: ServiceLocator): XtreamCredentials? {
    // Any exception while loading yields null, indistinguishable from having no config.
    return runCatching { database.streamRepository.loadServerConfig() }.getOrNull()
}
