package app.tasks

class ListRefreshJob(private val owner2: ChannelManager, private val listener: EpgGroup) {

    suspend fun run() {
        val owner = owner2
        owner.categories = ChannelManager.loadProgrammes(owner)
        ChannelManager.setupCategoryAdapter(owner)
        owner.currentProgramsView = ChannelManager.findCategory(owner)
        owner.loader.cancel()
        val runnable = FocusTargetRunnable(owner, this.listener, 1)
        // Posted to the list's queue, so focus is set after this method returns.
        owner.channelList.post(runnable)
    }
}
