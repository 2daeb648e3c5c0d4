/*
 * Drains the scheduler's missing-EPG queue one channel id at a time, fetching programmes for each
 * with the given credentials and waiting 250 ms between fetches.
 */
package app.tasks

import de.melsaren.data.XtreamCredentials
import kotlinx.coroutines.delay

class PendingQueueWorker(
    private val scheduler: ChannelManager,
    private val entry: XtreamCredentials,
) {
    suspend operator fun invoke() {
        // The queue is checked again each pass, so ids added during a delay are handled before the
        // loop ends.
        while (scheduler.missingEpgIds.isNotEmpty()) {
            val sid = scheduler.missingEpgIds.removeFirst()
            // Skip channels that already have programmes or are being loaded
            if (scheduler.moveChannel[sid].let { it != null && it.isNotEmpty() } ||
                scheduler.loadingChannels.contains(sid)) continue
            scheduler.fetchProgrammes(entry, sid)
            delay(250)
        }
    }
}
