package de.melsaren.backend

import kotlinx.coroutines.sync.withLock
import app.di.ServiceLocator

/**
 * Runs one provisioning + update cycle under the [AccountSync] mutex and then calls [onDone].
 *
 * With [force] the task waits for a cycle that is already running; without it the task skips
 * the cycle while the mutex is held. Failures of the cycle are swallowed.
 */
class ProvisioningUpdateTask(
    private val graph: ServiceLocator,
    private val syncProvisioning: Boolean,
    private val checkUpdate: Boolean,
    private val force: Boolean = false,
    private val beobachter: ScopeHolder? = null,
    private val onDone: (() -> Unit)? = null,
) {
    suspend fun run() {
        val mutex = AccountSync.getMutex()
        if (force) {
            // withLock suspends until a running cycle releases the mutex, then runs this cycle.
            mutex.withLock {
                runCatching {
                    AccountSync.runSync(graph, true, syncProvisioning, checkUpdate, beobachter)
                }
            }
        } else if (mutex.tryLock()) {
            try {
                runCatching {
                    AccountSync.runSync(graph, false, syncProvisioning, checkUpdate, beobachter)
                }
            } finally {
                // Unlocked in finally, so the mutex is freed even if the cycle throws.
                mutex.unlock()
            }
        }
        // Called in every case, also when the cycle was skipped or failed.
        onDone?.invoke()
    }
}
