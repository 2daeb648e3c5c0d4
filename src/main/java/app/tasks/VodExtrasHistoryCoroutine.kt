/*
 * Lets the history reset be passed where a suspend block over a CoroutineScope is expected.
 * Invoking it builds a VodHistoryJob for the activity and stream and calls its run directly, on
 * whatever dispatcher launched the block.
 */
package app.tasks

import de.melsaren.data.local.VodStreamEntity
import de.melsaren.ui.VodActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * VodExtrasLauncher mode 1 as a coroutine body: resets the watch progress of [stream] through
 * [VodHistoryJob]. Takes the trailing [completion] of that call form, unused.
 */
class VodExtrasHistoryCoroutine(
    private val activity: VodActivity,
    private val stream: VodStreamEntity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        VodHistoryJob(activity, stream).run()
    }
}
