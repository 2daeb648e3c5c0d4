package de.melsaren.backend

import app.di.ServiceLocator
import kotlinx.coroutines.CoroutineScope

/**
 * Calls the account repository of [graph] with `false`.
 */
internal class SyncDatabaseJob(private val graph: ServiceLocator) {

    suspend operator fun CoroutineScope.invoke() {
        // Always writes false; this job never stores true, whatever the current state.
        graph.accountRepository.writeStoredBoolean(false)
    }
}
