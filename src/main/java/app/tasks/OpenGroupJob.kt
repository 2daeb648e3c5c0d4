/*
 * Coroutine block that opens a channel group by its name.
 */
package app.tasks

import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the group named [groupName] in the live screen: its channels fill the channel column,
 * which takes the focus (PlayerActivityAction kind 0). Takes the trailing completion of the launch
 * call form, unused.
 */
class OpenGroupJob(
    private val activity: PlayerActivity,
    private val groupName: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no group of that name, nothing changes.
        val group = activity.channelList.firstOrNull { it.name == groupName } ?: return
        activity.selectGroup(group, true)
    }
}
