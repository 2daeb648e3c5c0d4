/*
 * Fetches the remote channel list off the main thread and turns each entry into a ChannelEntity
 * that keeps only the id, name, icon, number and favourite flag. It then publishes the list to the
 * view model, restores focus and scroll, and starts loading programme data for the same list.
 */
package app.tasks

import androidx.lifecycle.lifecycleScope
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun loadRemoteChannels(activity: RemoteActivity, c: String) {
        val rr = withContext(Dispatchers.IO) { RemoteChannelsFetcher(activity, c, null).invokeSuspend(Unit) as de.melsaren.remote.RemoteResponse? }
        // A null response or a null channel list leaves items empty instead of failing.
        activity.items = rr?.channels?.map {
            ChannelEntity(it.streamId, 0L, it.name, it.icon, null, null, false, it.num, it.isFavorite, 0, null, null, null, null)
        } ?: emptyList<ChannelEntity>()
        activity.viewModel.setItems(ArrayList(activity.items.map { ChannelItem(it as ChannelEntity) }))
        activity.viewModel.setFocusedChannel(activity.pendingId)
        activity.middleColumn?.scrollToPosition(0)
        @Suppress("UNCHECKED_CAST") val ids = activity.items as List<ChannelEntity>
        // The programme load is launched on lifecycleScope, so this call returns without waiting
        // for it.
        activity.lifecycleScope.launch(Dispatchers.IO) { EpgProgrammeLoader(ids, activity)(this) }
    }
