package app.tasks

import app.recording.DownloadController
import de.melsaren.ui.PlayerActivity

class PlayerStopJob(private val activity: PlayerActivity) {
    // Collecting the shared flow never completes; this only ends by cancellation.
    suspend fun run(): Nothing {
        val cont = K2.v_2(4, activity)
        // Each emission of downloadFlowRef reaches cont while this coroutine is active.
        DownloadController.downloadFlowRef.collect(cont)
    }
}
