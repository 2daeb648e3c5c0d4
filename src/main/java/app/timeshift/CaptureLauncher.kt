package app.timeshift

import kotlinx.coroutines.CoroutineScope

// Coroutine-Block der Aufnahme; Fehler der Aufnahme werden verschluckt.
class CaptureLauncher(
    private val recorder: TimeshiftRecorder,
    private val url: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any exception from capture ends here and is neither rethrown nor logged.
        runCatching { recorder.capture(url) }
    }
}
