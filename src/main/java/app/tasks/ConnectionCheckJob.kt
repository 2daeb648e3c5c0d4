package app.tasks

import app.diag.StreamMarker
import de.melsaren.data.XtreamCredentials

class ConnectionCheckJob(private val session: XtreamCredentials) {
    suspend fun run() {
        // Only delegates the check to StreamMarker with the given credentials.
        StreamMarker.checkConnection(session)
    }
}
