/*
 * Walks the channel list once. A channel is skipped while its cached entry is a TitledTimeRange
 * that has not yet ended. For every other channel, the current programme is fetched from the
 * playlist repository and passed to EpgSaveCoroutine on the main dispatcher.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the current programme of each channel whose cached entry has expired and hands it to [RemoteActivity] on the main thread. */
class EpgProgrammeLoader(
    private val channels: List<ChannelEntity>,
    private val activity: RemoteActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This is epoch seconds, so it can be compared with endSec. It is multiplied back to
        // milliseconds for the repository call.
        val now = System.currentTimeMillis() / 1000
        for (channel in channels) {
            val streamId = channel.streamId
            val cached = activity.progressMap[streamId]
            if (cached is TitledTimeRange && now < cached.endSec) continue
            // A thrown error or a null result skips only this channel.
            val programme = runCatching {
                Migrations.getContainer(activity).playlistRepository.loadCurrentProgramme(
                    streamId,
                    channel.epgChannelId,
                    now * 1000,
                )
            }.getOrNull() ?: continue
            withContext(Dispatchers.Main) {
                (EpgSaveCoroutine(activity, streamId, programme, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }
    }
}
