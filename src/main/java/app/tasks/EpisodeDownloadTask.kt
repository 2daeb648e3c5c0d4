/*
 * Handles a request to download one series episode. It first looks up an existing recording for
 * the series in the active playlist. If one exists, it opens the recordings screen when that
 * recording is completed, and otherwise shows a status toast. If none exists, it runs a storage
 * check with no size known yet. When no recording directory is set, it then probes the content
 * length on the IO dispatcher and checks storage again with that size. Finally it stores a queued
 * recording row under a sanitized file name and starts the download service.
 */
package app.tasks

import android.content.Intent
import app.di.Migrations
import app.recording.DownloadController
import app.storage.DownloadPaths
import de.melsaren.R
import de.melsaren.data.local.RecordingEntity
import de.melsaren.data.remote.XtreamUrls
import de.melsaren.ui.RecordingsActivity
import de.melsaren.ui.SeriesDetailActivity
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The class is itself a suspending function over a CoroutineScope, so an instance can be launched
 * directly as a coroutine block.
 */
class EpisodeDownloadTask(private val activity: SeriesDetailActivity, private val seriesId: String, private val seriesTitle: String, private val episodeTitle: String, private val streamType: String, private val sourceUrl: String) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form ActionLambda launches with a trailing continuation, which is not used. */
    constructor(activity: SeriesDetailActivity, seriesId: String, seriesTitle: String, episodeTitle: String, streamType: String, sourceUrl: String, completion: kotlin.coroutines.Continuation<*>?) : this(activity, seriesId, seriesTitle, episodeTitle, streamType, sourceUrl)

    /**
     * The scope argument is ignored; all work happens in run.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()


    suspend fun run() {
        val recordingDao = Migrations.getContainer(activity).database.recordingDao()
        val catalog = activity.playlistId
        // The lookup passes the series id, not the episode title or source URL, together with the
        // activity's playlist id.
        val existingEntity = recordingDao.findBySourceAndPlaylist("episode", seriesId, catalog)
        if (existingEntity != null) {
            if (existingEntity.status == "completed") {
                activity.startActivity(Intent(activity, RecordingsActivity::class.java))
            } else {
                val message = when (existingEntity.status) {
                    "completed" -> activity.getString(R.string.download_mark)
                    "failed" -> activity.getString(R.string.download_failure)
                    "downloading" -> activity.getString(R.string.download_status, maxOf(0, existingEntity.progress))
                    "queued" -> activity.getString(R.string.download_queued)
                    else -> activity.getString(R.string.dialog_mark)
                }
                activity.showToast(message)
            }
        } else {
            val deviceIdentifier = Migrations.getContainer(activity).accountRepository.readRecordingTreeUri()
            val hasDirectory = !deviceIdentifier.isNullOrBlank()
            // The first check passes -1 because no size is known yet; only the directory setting
            // can trigger a warning here.
            val contentLength = -1L
            val warning = storageWarning(activity, hasDirectory, contentLength)
            if (warning != null) {
                DownloadNaming.showStorageWarning(activity, warning)
            } else {
                val bytes: Long
                bytes = if (hasDirectory) {
                    -1L
                } else {
                    // With no catalog credentials, or a probe result that is already -1, the size
                    // stays -1. The cast lets ContentLengthProbe run as the withContext block.
                    activity.catalog?.let { creds -> withContext(Dispatchers.IO, @Suppress("UNCHECKED_CAST") (ContentLengthProbe(XtreamUrls.buildSeriesUrl(creds, seriesId, streamType), null) as suspend CoroutineScope.() -> Long)) } ?: -1L
                }
                // The size check only applies when no download directory is configured
                val storageWarning = if (hasDirectory) null else app.tasks.storageWarning(activity, false, bytes)
                if (storageWarning != null) {
                    DownloadNaming.showStorageWarning(activity, storageWarning)
                } else {
                    // Each run of characters outside letters, digits, dot, underscore and dash
                    // becomes one underscore, e.g. "Dark Matter_Ep 1: Pilot" becomes
                    // "Dark_Matter_Ep_1_Pilot".
                    val safeName = Pattern.compile("[^A-Za-z0-9._-]+").matcher("${seriesTitle}_$episodeTitle").replaceAll("_")
                    // The name is cut to 80 characters before the series id is appended, e.g.
                    // "Dark_Matter_Ep_1_Pilot_123".
                    val uri = DownloadPaths.buildOutputPath(activity, deviceIdentifier, "${safeName.take(80).ifBlank { "episode" }}_$seriesId", streamType)
                    // The row is written as queued before the download service is started on the
                    // next step.
                    recordingDao.updateRecording(RecordingEntity(
                        type = "download",
                        streamId = sourceUrl,
                        channelName = "$seriesTitle \u00b7 $episodeTitle",
                        streamIcon = activity.coverUrl,
                        recordingType = "episode",
                        seriesId = seriesId,
                        seriesName = activity.seriesId,
                        playlistId = catalog,
                        filePath = uri,
                        containerExtension = streamType,
                        status = "queued",
                    ))
                    DownloadController.startDownloadService(activity)
                    activity.showToast(activity.getString(R.string.download_service))
                }
            }
        }
    }

}
