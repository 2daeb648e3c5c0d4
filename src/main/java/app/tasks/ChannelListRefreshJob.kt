package app.tasks

import de.melsaren.R

import android.view.ViewGroup

/** The refocus runnable posted after the rows rebind: FocusRunnable mode 4. */
typealias OverlayFocusRunnable = FocusRunnable

/** Applies the favourite changes, reloads the EPG categories and restores the focus on [selectedChannelId]. */
suspend fun refreshChannelListsTask(
    favoritesToAdd: Set<Pair<Long, Long>>,
    overlay: EpgOverlay,
    favouritesFolderId: Long,
    favoritesToRemove: Set<Pair<Long, Long>>,
    selectedChannelId: Long,
) {
    // Adds run before removes, so a pair in both sets ends up not a member.
    favoritesToAdd.forEach { (programmeId, channelId) ->
        overlay.channelRepository()
            .setFavMember(favouritesFolderId, programmeId, channelId, true)
    }
    favoritesToRemove.forEach { (programmeId, channelId) ->
        overlay.channelRepository()
            .setFavMember(favouritesFolderId, programmeId, channelId, false)
    }
    overlay.fetchProgrammes.refreshChannels()
    overlay.favouriteKeys.clear()
    overlay.hiddenGroups = emptySet()

    // Channel ids shown before the reload, to tell whether the grid's channels changed.
    val previousChannelIds =
        (overlay.categoryList.adapter as? EpgRowsAdapter)?.channels?.map { it.streamId }
    overlay.categories = overlay.loadProgrammes()
    // Index the channels of the "all" category, or of every category when there is none.
    val allChannels =
        overlay.categories.firstOrNull { it.isAll }?.channels
            ?: overlay.categories.flatMap { it.channels }
    overlay.channelsById = allChannels.associateBy { it.streamId }
    overlay.setupCategoryAdapter()
    overlay.currentProgramsView = overlay.findCategory()
    // A missing EpgRowsAdapter before the reload gives null, so any loaded category counts as
    // changed. Null on both sides counts as unchanged.
    val structureChanged =
        previousChannelIds !=
            overlay.currentProgramsView?.channels?.map { it.streamId }

    if (!structureChanged) {
        // Same channels: rebind the rows in place and refocus the selected channel.
        val grid = overlay.categoryList
        val anchorIndex =
            (grid.adapter as? EpgRowsAdapter)?.channels?.indexOfFirst { it.streamId == selectedChannelId } ?: -1
        if (anchorIndex >= 0) {
            overlay.channelIndex = anchorIndex
        }
        // Row focus stays blocked while the rows rebind. The refocus is posted so that it runs
        // after this change on the UI thread.
        grid.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        grid.adapter?.notifyDataSetChanged()
        grid.post(OverlayFocusRunnable(overlay, anchorIndex, 4))
    } else {
        overlay.timeRuler(selectedChannelId)
    }

    overlay.fetchProgrammes.activity.showToast(overlay.activity.getString(R.string.textFavoritesUpdated))
}
