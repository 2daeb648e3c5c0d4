package app.tasks

import de.melsaren.ui.FavoriteFolderChannelsActivity

suspend fun FavoriteFolderChannelsActivity.favoriteSaveTask() {
        val repo = container.channelRepository
        // Save all current channels of the folder
        val updates = channels.map { ch -> Pair(ch.streamId, ch.playlistId) }
        repo.updateRanges(folderId, updates)
    }
