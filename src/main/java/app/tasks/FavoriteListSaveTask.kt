package app.tasks

suspend fun ChannelManager.favoriteListSaveTask(updates: ArrayList<Pair<Long, Long>>) {
            // The target is lastCategoryId, not a folder passed in.
            channelRepository().updateRanges(lastCategoryId, updates)
        }
