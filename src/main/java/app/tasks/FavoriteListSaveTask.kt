package app.tasks

suspend fun EpgOverlay.favoriteListSaveTask(updates: ArrayList<Pair<Long, Long>>) {
            // The target is lastCategoryId, not a folder passed in.
            epgRepository.updateRanges(lastCategoryId, updates)
        }
