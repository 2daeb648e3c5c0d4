package app.recording

import android.app.Service
import de.melsaren.download.DownloadService

/**
 * Drains the download queue, then clears the download state and shuts the service down,
 * whether or not processing failed.
 */
internal suspend fun serviceStopJob(service: DownloadService) {
    // Failures are swallowed so the cleanup below always runs.
    runCatching {
        service.processQueue()
    }
    DownloadController.downloadFlow.value = null
    service.releaseWakeLock()
    service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    // Tear down the service instance.
    service.stopSelf()
}
