package app.tasks

suspend fun ChannelManager.favoriteRefreshTask(favFolderId: Long) {
        categories = loadProgrammes()
        // If no category matches lastCategoryId, the current view is left unchanged.
        val updated = categories.firstOrNull { it.favFolderId == lastCategoryId }
        if (updated != null) {
            currentProgramsView = updated
        }
        timeRuler(favFolderId)
        fetchProgrammes.refresh()
    }
