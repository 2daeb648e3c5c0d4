/*
 * Loads the server config and stores it on the activity, as null if loading failed. It then
 * configures StreamMarker with the config's host and password. A marker and a log line with the
 * start values and the sanitized URL are written only when the activity received a fling.
 */
package app.tasks

import de.melsaren.ui.StreamPlayerActivity
import app.di.Migrations
import app.diag.StreamMarker
import kotlinx.coroutines.CoroutineScope

class VodStreamLoader(
    private val activity: StreamPlayerActivity,
    private val url: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val credentials = runCatching { Migrations.getContainer(activity).streamRepository.loadServerConfig() }.getOrNull()
        activity.vodRepository = credentials
        StreamMarker.configure(activity, credentials?.host, credentials?.password)
        if (activity.receivedFling) {
            StreamMarker.mark("WURF EMPFANGEN (${activity.flingLabel})")
            StreamMarker.log(
                "VOD start: kind=${activity.vodKind} delay=${activity.startDelayMs}ms " +
                    "startPos=${activity.startPosition} url=${StreamMarker.sanitizeUrl(url)}",
            )
            // Flushing is skipped when no config was loaded.
            credentials?.let { StreamMarker.flush(it) }
        }
    }
}
