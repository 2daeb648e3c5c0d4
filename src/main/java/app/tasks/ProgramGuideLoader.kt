/*
 * Loads the programme guide for one channel in three stages: rows from the playlist repository's
 * removeExpired call, turned into a schedule off the main thread; failing that, 24 hourly
 * placeholder slots for today; then entries from fetchEpgItems for the current playlist. Non-empty
 * results are stored in channelLogos under the channel's streamId and passed to updateEpg.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ProgramGuideLoader(
    private val query: Long,
    private val favoriteId: ChannelEntity,
    private val lastChannelId: PlayerActivity
) {
    suspend operator fun invoke() {
        val rows = Migrations.getContainer(lastChannelId).playlistRepository.removeExpired(query)
        // Repeated after each suspending step: if the activity's lastChannelId no longer equals
        // this channel's streamId, the result is dropped so another channel's guide is not
        // overwritten.
        if (lastChannelId.lastChannelId != favoriteId.streamId) return

        if (rows.isNotEmpty()) {
            val generated = withContext(Dispatchers.Default) {
                PlayerActivity.generateScheduleFrom(rows)
            }
            if (lastChannelId.lastChannelId != favoriteId.streamId) return

            if (generated.isNotEmpty()) {
                lastChannelId.channelLogos[favoriteId.streamId] = generated
                lastChannelId.updateEpg(generated)
                return
            }
        }

        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        val calendar = java.util.Calendar.getInstance()
        val hour = calendar.get(11)
        val day = java.util.Calendar.getInstance()
        // Zeroing hour, minute, second and millisecond makes day local midnight; slot index 13
        // then starts at 13:00 and ends 3600 seconds later, in epoch seconds.
        day.set(11, 0)
        day.set(12, 0)
        day.set(13, 0)
        day.set(14, 0)
        val entries = ArrayList<EpgEntry>(24)
        for (index in 0 until 24) {
            val cal = day.clone() as java.util.Calendar
            cal.set(11, index)
            val startSec = cal.timeInMillis / 1000
            val endSec = startSec + 3600
            entries.add(
                EpgEntry(
                    formatter.format(cal.time),
                    startSec,
                    endSec,
                    lastChannelId.getString(2131886269),
                    ""
                )
            )
        }
        lastChannelId.updateEpg(entries)

        val playlist = lastChannelId.currentPlaylist ?: return
        val items = PlayerActivity.fetchEpgItems(lastChannelId, playlist, query)
        if (lastChannelId.lastChannelId != favoriteId.streamId) return
        if (items != null && items.isNotEmpty()) {
            lastChannelId.channelLogos[favoriteId.streamId] = items
            lastChannelId.updateEpg(items)
        }
    }
}
