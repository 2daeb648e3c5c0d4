package app.tasks

class FavoriteListSaver(
    private val host: RepositoryHost,
    private val items: ArrayList<Any?>,
) {
    suspend operator fun invoke() {
        // The whole list, nulls included, goes to setPosition in one call.
        host.channelRepository().setPosition(items)
    }
}
