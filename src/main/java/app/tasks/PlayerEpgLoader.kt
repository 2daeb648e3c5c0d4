/*
 * Drains the activity's queue of pending channel ids from the front, one channel at a time. For
 * each channel it fetches a short EPG and keeps the programme running now, both in nowEpg and in
 * the database. It then asks the channel adapter to refresh that channel and pauses 250 ms. The
 * queue is checked again on every pass, so ids added during the loop are also handled.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.EpgNowEntity
import de.melsaren.ui.PlayerActivity
import de.melsaren.data.remote.ShortEpgResponse
import de.melsaren.data.repo.PlaceholderUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Loads the short EPG of each queued channel, stores its current programme and refreshes the channel's row. */
class PlayerEpgLoader(
    private val activity: PlayerActivity,
    private val credentials: XtreamCredentials,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (activity.pendingChannelIds.isNotEmpty()) {
            val channelId = activity.pendingChannelIds.removeAt(0)
            val epg = runCatching {
                // Falls back to the channel id itself when no subscription maps it to another
                // stream id.
                val streamId = activity.epgSubscriptions[channelId] ?: channelId
                Migrations.getContainer(activity).remoteClient.fetchShortEpg(credentials, streamId, 2) as ShortEpgResponse
            }.getOrNull()
            activity.expandedGroups.remove(channelId)
            // When the fetch fails, nothing is stored, but the channel is still refreshed and the
            // pause is kept.
            if (epg == null) {
                activity.channelAdapter.refreshChannel(channelId)
                delay(250L)
                continue
            }
            val now = System.currentTimeMillis() / 1000
            // Picks the first listing whose parsed start and stop bracket now, with both ends
            // inclusive. For example, start 100 and stop 200 still match at now 200.
            val current = epg.epgListings?.firstOrNull { listing ->
                val start = listing.startTimestamp?.let(PlaceholderUtils::parseTime)
                val stop = listing.stopTimestamp?.let(PlaceholderUtils::parseTime)
                start != null && stop != null && start <= now && now <= stop
            }
            val start = current?.startTimestamp?.let(PlaceholderUtils::parseTime)
            val stop = current?.stopTimestamp?.let(PlaceholderUtils::parseTime)
            val title = current?.title?.let { app.util.AppEnv.decodeEpgTitle(it) }.orEmpty()
            activity.nowEpg[channelId] = if (start != null && stop != null) {
                NowEpg(title, start, stop)
            } else {
                // With no current listing, this is an empty entry that ends 900 seconds from now.
                NowEpg("", 0L, now + 900)
            }
            // A failure to store the entry is ignored.
            runCatching {
                Migrations.getContainer(activity).database.epgDao().insertNow(
                    EpgNowEntity(
                        channelId,
                        start,
                        stop,
                        title,
                        now,
                    ),
                )
            }
            activity.channelAdapter.refreshChannel(channelId)
            delay(250L)
        }
    }
}
