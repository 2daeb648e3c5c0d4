package app.tasks

import app.diagnostics.DiagnosticsLog
import de.melsaren.data.XtreamCredentials

internal suspend fun refreshMedia(config: XtreamCredentials) {
        // Passes the credentials straight to DiagnosticsLog.run.
        DiagnosticsLog.run(config)
    }
