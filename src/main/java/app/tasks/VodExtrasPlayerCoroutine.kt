/*
 * Adapts VodPlayback.play to the shape of a suspend block over a scope. Invoking it suspends until
 * play returns, which happens once the player is started or a toast has said why it was not.
 */
package app.tasks

import de.melsaren.data.local.VodStreamEntity
import de.melsaren.ui.VodActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * VodExtrasLauncher mode 0 as a coroutine body: plays [stream] through [VodPlayback.play]. Takes
 * the trailing [completion] of that call form, unused.
 */
class VodExtrasPlayerCoroutine(
    private val activity: VodActivity,
    private val stream: VodStreamEntity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        VodPlayback.play(activity, stream)
    }
}
