/*
 * Logs a failed live stream and probes the server when credentials are present. It then runs a
 * StreamProbe for streamId on the IO dispatcher and flushes the log once that probe returns.
 */
package app.tasks

import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.ChannelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.diag.Logger
import app.diag.StreamProbe

class LiveFailureDiagnosticsTask(
    private val entity: ChannelEntity,
    private val credentials: XtreamCredentials?,
    private val streamId: String,
) {
    suspend operator fun invoke() {
        Logger.log("LIVE GESCHEITERT sid=${entity.streamId} – Diagnose (Player gestoppt)")
        credentials?.let { Logger.probeServer(it) }
        withContext(Dispatchers.IO) {
            StreamProbe(streamId).run()
        }
        Logger.flush()
    }
}
