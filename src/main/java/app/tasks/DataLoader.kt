/*
 * Loads categories, rebuilds their adapter, stores the found category, then posts a deferred
 * follow-up on the channel list.
 */
package app.tasks

class DataLoader(
    private val owner: ChannelManager,
) {
    suspend operator fun invoke() {
        owner.categories = owner.loadCategories()
        owner.setupCategoryAdapter()
        owner.currentProgramsView = owner.findCategory()
        owner.channelList.post(DeferredAction(owner, 4))
    }
}
