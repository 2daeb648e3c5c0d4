/*
 * Removes one name from the account's stored hidden groups, writes the set back, then notifies the
 * player view and reloads the overlay. RemoveItemContinuation wraps this so it can be launched as
 * a coroutine block.
 */
package app.tasks

import app.di.Migrations
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun EpgOverlay.removeStoredEntry(entry: String): Any? {
    val entries = Migrations.getContainer(activity)
            .accountRepository
            .readHiddenGroups()
            .toMutableSet()
    // A name not in the set changes nothing, but the set is still written back and the overlay
    // reloaded.
    entries.remove(entry)
    Migrations.getContainer(activity)
            .accountRepository
            .writeHiddenGroups(entries)
    playerView.onHiddenGroupsChanged()
    reload()
    return Unit
}

/** The form ViewModelAction launches with the group name; the continuation is not used. */
class RemoveItemContinuation(private val owner: EpgOverlay, private val entry: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.removeStoredEntry(entry)
    }
}
