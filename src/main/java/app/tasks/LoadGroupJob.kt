/*
 * Adapts ChannelGroupSelector to the launch call's suspend-lambda shape; the scope is unused and
 * the selector gets null as its third argument.
 */
package app.tasks

import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the live screen's groups and moves to the group named [groupName] (PlayerActivityAction's
 * default kind). Takes the trailing completion of the launch call form, unused.
 */
class LoadGroupJob(
    private val activity: PlayerActivity,
    private val groupName: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChannelGroupSelector(activity, groupName, null)()
    }
}
