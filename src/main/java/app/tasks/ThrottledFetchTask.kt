package app.tasks

import de.melsaren.data.XtreamCredentials
import de.melsaren.ui.PlayerActivity

class ThrottledFetchTask(
    private val activity: PlayerActivity,
    private val credentials: XtreamCredentials,
) {
    suspend operator fun invoke(): Int {
        // Any failure counts as 0, so the timestamp is written only when touchEntryNow reports
        // more than zero.
        val n = runCatching {
            val container = getAppContainer(activity)
            container.channelRepository.touchEntryNow(credentials)
        }.getOrDefault(0)

        if (n > 0) {
            val container = getAppContainer(activity)
            container.playbackStore.writeStoredLongAlt(System.currentTimeMillis())
        }
        return n
    }
}
