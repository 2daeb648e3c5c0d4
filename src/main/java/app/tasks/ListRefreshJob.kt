/*
 * Rebuilds the channel manager's categories and program view, cancels any running EPG job, and
 * then queues a focus step on the channel list.
 */
package app.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ListRefreshJob(private val owner2: ChannelManager, private val listener: EpgGroup) : suspend (CoroutineScope) -> Unit {
    /** The form ListBridge launches; the continuation is not used. */
    constructor(owner2: ChannelManager, listener: EpgGroup, completion: Continuation<*>?) : this(owner2, listener)

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val owner = owner2
        // The categories are assigned before the adapter setup and the category lookup, and both
        // of those calls take the owner.
        owner.categories = ChannelManager.loadProgrammes(owner)
        ChannelManager.setupCategoryAdapter(owner)
        owner.currentProgramsView = ChannelManager.findCategory(owner)
        owner.epgJob?.cancel()
        val runnable = FocusTargetRunnable(owner, this.listener, 1)
        // post queues the runnable on the view's thread, so the focus step runs after this refresh
        // finishes.
        owner.channelList.post(runnable)
    }
}
