package de.melsaren.backend

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes [UpdateNoticeActivity.current]'s finish method, ignoring any failure.
 */
internal class FinishUpdateNoticeJob {

    suspend operator fun CoroutineScope.invoke() {
        // Does nothing when no notice is current, and any exception thrown while finishing is
        // discarded.
        runCatching { UpdateNoticeActivity.current?.finish() }
    }
}
