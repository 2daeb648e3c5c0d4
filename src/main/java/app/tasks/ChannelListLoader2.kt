package app.tasks

import androidx.lifecycle.lifecycleScope
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun loadRemoteChannels(activity: RemoteActivity, c: String) {
        val rr = withContext(Dispatchers.IO) { RemoteChannelsFetcher(activity, c, null).invokeSuspend(Unit) as de.melsaren.remote.RemoteResponse? }
        // A null fetch result or null channel list leaves an empty list, never the previous items.
        activity.items = rr?.channels?.map {
            ChannelEntity(it.streamId, 0L, it.name, it.icon, null, null, false, it.isFavorite, it.num)
        } ?: emptyList()
        activity.viewModel.setItems(activity.items.map { ChannelItem(it) })
        activity.viewModel.setFocusedChannel(activity.focusedChannel)
        activity.middleColumn?.e0(0)
        val ids = activity.items
        // EPG loading runs in the lifecycle scope, so this returns without waiting for programmes.
        activity.lifecycleScope.launch(Dispatchers.IO) { EpgProgrammeLoader(ids, activity) }
    }
