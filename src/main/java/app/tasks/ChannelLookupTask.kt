/*
 * Runs lookupChannel for a channel name only when readParentalPin returns a value; otherwise it
 * shows a popover with a PinInputListener holding this manager and the channel. ChannelLookupTask
 * wraps the same call as a suspend lambda.
 */
package app.tasks

import app.di.Migrations
import app.text.FileBrowserAction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ChannelManager.channelLookupTask(channel: String) {
            val isAllowed = Migrations.getContainer(activity).accountRepository.readParentalPin()
            if (isAllowed == null) {
                val player = playerBridge
                player.activity.popover.showDefault(
                    FileBrowserAction(6, player),
                    PinInputListener(this@channelLookupTask, channel),
                )
                // Returning here means lookupChannel runs only when a PIN was read.
                return
            }
            lookupChannel(channel)
        }

/** The form ViewModelAction launches with the category name; the continuation is not used. */
class ChannelLookupTask(private val owner: ChannelManager, private val channel: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.channelLookupTask(channel)
}
