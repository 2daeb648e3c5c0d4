/*
 * Coroutine block that masks credentials in a stream URL and logs the failure line.
 */
package app.tasks

import de.melsaren.data.XtreamCredentials
import diag.CastLog
import kotlinx.coroutines.CoroutineScope

/** Logs a thrown stream that failed to play; user name and password are kept out of the line. */
class PlaybackFailureReporter(private val creds: XtreamCredentials?, private val url: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var clean = url
        if (creds != null) {
            clean = clean.replace(creds.username, "***").replace(creds.password, "***")
        }
        CastLog.log("VOD Fehler (Wurf): $clean")
    }
}
