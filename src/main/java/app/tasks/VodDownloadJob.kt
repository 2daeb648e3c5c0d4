package app.tasks

import de.melsaren.R
import android.content.Intent
import android.view.View
import app.di.Migrations
import app.recording.DownloadAction
import app.recording.DownloadController
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.local.RecordingEntity
import de.melsaren.data.remote.XtreamUrls
import de.melsaren.ui.RecordingsActivity
import de.melsaren.ui.VodDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts, pauses or resumes the download of this movie, or opens the recordings once it is completed.
 * A new download is refused when the storage check reports a problem.
 */
suspend fun VodDetailActivity.runVodDownload(movieId: String) {
    val dependencies = Migrations.getContainer(this)
    val recordingDao = dependencies.database.recordingDao()
    val existing: RecordingEntity? =
        recordingDao.findBySourceAndPlaylist(
            "movie", streamId.toString(),
            playlistId = playlistId,
        )
    // No recording yet: check the storage limits and start a new download
    if (existing?.status == null) {
        // The feature gate is checked for start, pause and resume, but not for opening finished
        // recordings.
        if (!FeatureGate.requireFeature(activity = this, feature = ProFeature.DOWNLOADS)) {
            return
        }

        val safeDataUrl = dependencies.accountRepository.readRecordingTreeUri()
        val usesSafeLimit = safeDataUrl != null && !safeDataUrl.isBlank()
        // The first check runs with an unknown duration. A problem that does not depend on length
        // is reported before any network request.
        val err = storageWarning(this, usesSafeLimit, -1L)
        if (err != null) {
            showErrorDialog(
                this,
                err,
            )
            return
        }

        // Estimate the duration from the stream's Content-Length; -1 when unknown.
        var durationSecs = -1L
        // The HEAD request is sent only when no safe-data value is stored. Otherwise the duration
        // stays -1.
        if (!usesSafeLimit) {
            val streamUrl = catalog?.let { catalog -> XtreamUrls.buildMovieUrl(catalog, streamId, extension) }
            if (streamUrl != null) {
                durationSecs =
                    withContext(Dispatchers.IO) {
                        var secs = -1L
                        try {
                            val conn =
                                java.net.URL(
                                    streamUrl,
                                ).openConnection() as java.net.HttpURLConnection
                            conn.requestMethod = "HEAD"
                            conn.connectTimeout = 5000
                            conn.readTimeout = 5000
                            val bytes = conn.getHeaderField("Content-Length")?.toLongOrNull()
                            // Integer division: 500 × 1024 = 512000 bytes per second. So
                            // 1073741824 bytes gives 2097 s, about 35 minutes.
                            if (bytes != null && bytes > 0) {
                                // Roughly convert bytes to seconds assuming 4Mbps bitrate (500KB/s)
                                secs = bytes / (500L * 1024L)
                            }
                            conn.disconnect()
                        } catch (e: Exception) {
                            // Ignore network error; the duration stays unknown
                        }
                        secs
                    }
            }
        }
        // The second check uses the estimate. When the request failed or no length was sent, it
        // repeats the first check with -1.
        val checkErr = storageWarning(this, usesSafeLimit, durationSecs)
        if (checkErr != null) {
            showErrorDialog(
                this,
                checkErr,
            )
            return
        }

        VodDetailActivity.startDownload(
            this, movieId, recordingDao,
        )
        return
    }
    // Check if already completed
    if (existing.status == "completed") {
        startActivity(
            Intent(this, RecordingsActivity::class.java),
        )
        return
    }

    // Pause a queued or running download
    if ((existing.status == "downloading") || (existing.status == "queued")) {
        if (!FeatureGate.requireFeature(activity = this, feature = ProFeature.DOWNLOADS)) {
            return
        }
        DownloadController.activeRecordingId = existing.id
        // The pause is only signalled through DownloadController here. The stored status is not
        // written in this function.
        DownloadController.currentAction =
            DownloadAction.PAUSE
        updateDownloadStatus(
            status = "paused",
            progress = existing.progress,
        )
        return
    }

    // Resume a failed or paused download
    if ((existing.status == "failed") || (existing.status == "paused")) {
        if (!FeatureGate.requireFeature(activity = this, feature = ProFeature.DOWNLOADS)) {
            return
        }
        downloadId = existing.id
        // The stored status becomes "queued" before the service starts, while the screen already
        // shows "downloading".
        recordingDao.setStatus(id = existing.id, status = "queued")
        DownloadController.startDownloadService(this)
        updateDownloadStatus(status = "downloading", progress = existing.progress)
        findViewById<View>(R.id.settings_row).visibility =
            View.VISIBLE
    }
}

/** The form VodDetailClickHandler launches: runs runVodDownload on the activity; the continuation is not used. */
internal class VodDownloadJob(val activity: VodDetailActivity, val movieId: String) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: VodDetailActivity, movieId: String, completion: kotlin.coroutines.Continuation<*>?) : this(activity, movieId)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.runVodDownload(movieId)
}
