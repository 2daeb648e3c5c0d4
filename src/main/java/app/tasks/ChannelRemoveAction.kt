/*
 * Creates a "tv" fav folder for the tag, clears the manager's row cache, then toggles the
 * channel's favourite.
 */
package app.tasks

import de.melsaren.data.local.ChannelEntity

class ChannelRemoveAction(
    private val manager: ChannelManager,
    private val tag: String,
    private val channel: ChannelEntity,
) {
    suspend fun run() {
        manager.channelRepository().createFavFolder(tag, "tv")
        manager.rowCache.clear()
        manager.toggleFavourite(channel)
    }
}
