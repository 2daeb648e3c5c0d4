/*
 * Probes the server described by the given credentials.
 */
package app.tasks

import app.diag.StreamDiagnostics
import de.melsaren.data.XtreamCredentials

internal suspend fun refreshMedia(config: XtreamCredentials) {
        StreamDiagnostics.probeServer(config)
    }
