/*
 * Forwards the held Context to AppUpdater.promptInstall when the suspend operator is invoked on a
 * CoroutineScope receiver.
 */
package de.melsaren.backend

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Calls [AppUpdater.promptInstall] with [context]. */
internal class ScheduleUpdateNoticeJob(
    private val context: Context,
) {

    suspend operator fun CoroutineScope.invoke() {
        AppUpdater.promptInstall(context)
    }
}
