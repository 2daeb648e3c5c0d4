/*
 * Runs queued recording downloads as a foreground service that holds a partial wake lock while its
 * single worker job is active. processQueue repeatedly picks a recording row, and runRecording
 * builds its source URL and retries downloadToFile. downloadToFile issues one HTTP request,
 * resuming with a Range header where possible, and checks free space. It then hands the body to
 * downloadHls or downloadStream. These loops check DownloadController for pause, cancel or finish
 * requests between chunks or segments. They write progress to the RecordingDao row, the
 * controller's flow and the notification with id 4711.
 */
package de.melsaren.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.os.PowerManager
import android.os.StatFs
import androidx.core.app.NotificationCompat
import de.melsaren.R
import de.melsaren.data.XtreamCredentialsCompanion
import de.melsaren.data.local.RecordingEntity
import de.melsaren.data.local.RecordingDao
import de.melsaren.data.remote.XtreamUrls
import app.di.Migrations
import app.diag.ChronicleLog
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import app.recording.DownloadAction
import app.recording.DownloadController
import app.recording.DownloadState
import app.recording.DownloadStatus
import app.recording.serviceStopJob
import app.tasks.AppLocale
import app.tasks.formatBytes

/**
 * Download-Dienst als direkt gestarteter Foreground-Service (kein WorkManager).
 */
class DownloadService : Service() {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope, and the IO dispatcher
     * carries the blocking OkHttp and file calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the single worker; onStartCommand only launches a new one when this is null or
     * finished, so repeated start commands never run two workers at once.
     */
    private var job: Job? = null
    /**
     * One lazily built client serves the main request and every HLS segment request.
     */
    private val httpClient by lazy { OkHttpClient() }
    private var wakeLock: PowerManager.WakeLock? = null

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context first, so every getString in this service resolves through the
        // context returned by AppLocale.applyLanguage.
        super.attachBaseContext(AppLocale.applyLanguage(newBase))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from API 26; the channel is created once and reused by
        // id on later starts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val nm = getSystemService(NotificationManager::class.java)
            if (nm.getNotificationChannel("downloads") == null) {
                nm.createNotificationChannel(
                    NotificationChannel("downloads", getString(R.string.dl_channel_name), NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        // Called on every start command, before any work, so the service enters the foreground
        // promptly; -1 makes buildNotification show an indeterminate bar.
        startForeground(4711, buildNotification(getString(R.string.dl_preparing), -1))
        if (job?.isActive != true) {
            if (wakeLock?.isHeld != true) {
                val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
                // Not reference counted, so the single release in releaseWakeLock frees it however
                // often acquire ran.
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "melsaren:recording").apply {
                    setReferenceCounted(false)
                    // The 6-hour timeout bounds how long the lock survives if it is never
                    // released; a failing acquire is swallowed and the download proceeds without
                    // it.
                    try { acquire(6 * 60 * 60 * 1000L) } catch (_: Throwable) {}
                }
            }
            job = scope.launch { serviceStopJob(this@DownloadService) }
        }
        // The system will not recreate the service after killing its process; the queue resumes
        // only on the next explicit start.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Cancelling the worker first stops further progress writes before the wake lock is
        // released.
        job?.cancel()
        releaseWakeLock()
        super.onDestroy()
    }

    /**
     * Arbeitet offene Aufnahmen ab: zuerst eine laufende, sonst die nächste wartende.
     */
    internal suspend fun processQueue() {
        val container = Migrations.getContainer(this)
        val repo = container.database.recordingDao()
        // The queue is re-read from the database after each recording, so rows added or changed
        // meanwhile are seen on the next pass.
        while (true) {
            val all = repo.getQueuedRecordings()
            // A row already marked downloading wins over queued ones, so an interrupted download
            // is resumed before a new one starts.
            val next = all.firstOrNull { it.status == "downloading" }
                ?: all.firstOrNull { it.status == "queued" }
                ?: break
            // Counts the other rows returned; with three rows, waiting is 2, and an empty list
            // never reaches here because of the break.
            val waiting = (all.size - 1).coerceAtLeast(0)
            runRecording(next, repo, waiting)
        }
    }

    private suspend fun runRecording(
        entity: RecordingEntity, repo: RecordingDao, waiting: Int,
    ) {
        // Any exception from resolveSource, such as a missing playlist, a non-numeric id or an
        // unknown source type, yields null here.
        val url = runCatching { resolveSource(entity) }.getOrNull()
        if (url == null) {
            ChronicleLog.logGuarded("AUFNAHME", "keine Quell-URL baubar (Provisionierung/ID fehlt)")
            repo.updateProgress(
                entity.id, "failed", entity.progress,
                entity.bytesDownloaded, entity.totalBytes, getString(R.string.dl_resolve_error)
            )
            return
        }
        val isLive = entity.sourceType == "live"
        val target = entity.localUri
        // SAF content URIs get no File, which disables resuming, free-space checks and file
        // deletion for them.
        val file = if (target.startsWith("content://")) null else File(Uri.parse(target).path ?: target)
        // Counts failures for non-live sources: the first three each wait 2 seconds and retry, and
        // the fourth marks the row failed.
        var attempt = 0
        while (true) {
            try {
                // Each retry calls downloadToFile afresh, so it re-reads the partial file's length
                // and resumes from there.
                val status = downloadToFile(entity, repo, url, isLive, file, waiting)
                if (status == DownloadStatus.CANCELED) {
                    // A cancelled recording loses both its partial file and its database row; a
                    // paused or completed one keeps both.
                    if (file != null) runCatching { file.delete() }
                    repo.deleteById(entity.id)
                }
                return
            } catch (e: Exception) {
                if (isLive) {
                    // Live-Aufnahme: das Ende ist das Ergebnis. Nicht wiederholen – die Datei behalten.
                    DownloadController.reset()
                    // For SAF targets the length is unknown here and recorded as 0.
                    val bytes = file?.length() ?: 0L
                    ChronicleLog.logGuarded(
                        "AUFNAHME",
                        "Live-Aufnahme vorzeitig beendet (Anbieter-/Netz-Aussetzer: ${e.javaClass.simpleName}), ${bytes / 1024} KB"
                    )
                    repo.updateProgress(entity.id, "completed", 100, bytes, bytes, null)
                    postProgress(entity, 100, bytes, bytes, waiting, "completed")
                    return
                }
                attempt++
                if (attempt > 3) {
                    // Prefers the real file length over the row's stored count, since bytes may
                    // have been written after the last progress update.
                    val downloaded = file?.length() ?: entity.bytesDownloaded
                    ChronicleLog.logGuarded("DOWNLOAD", "fehlgeschlagen nach 3 Versuchen: ${e.javaClass.simpleName} ${e.message}")
                    repo.updateProgress(entity.id, "failed", entity.progress, downloaded, entity.totalBytes, e.message)
                    postProgress(entity, entity.progress, downloaded, entity.totalBytes, waiting, "failed")
                    return
                }
                delay(2000)
            }
        }
    }

    private suspend fun resolveSource(entity: RecordingEntity): String {
        val container = Migrations.getContainer(this)
        val playlist = container.database.playlistDao().getPlaylistById(entity.playlistId)
            ?: error("Playlist ${entity.playlistId} fehlt")
        val creds = XtreamCredentialsCompanion.fromEntity(playlist)
        // Live and movie ids must parse as Long; episode ids are passed on as strings.
        return when (entity.sourceType) {
            "live" -> XtreamUrls.buildLiveUrl(creds, entity.sourceId.toLong(), entity.container)
            "movie" -> XtreamUrls.buildMovieUrl(creds, entity.sourceId.toLong(), entity.container)
            "episode" -> XtreamUrls.buildSeriesUrl(creds, entity.sourceId, entity.container)
            else -> error("Quelle ${entity.sourceType} nicht ladbar")
        }
    }

    private suspend fun downloadToFile(
        entity: RecordingEntity, repo: RecordingDao, url: String,
        isRangeless: Boolean,
        outFile: File?, waiting: Int,
    ): DownloadStatus {
        // Resuming is skipped for live streams, SAF targets, missing files and m3u8 containers;
        // otherwise the partial file's length is the offset.
        val resumeBytes = if (isRangeless || outFile == null || !outFile.exists() || entity.container.endsWith("m3u8")) 0L else outFile.length()
        val request = Request.Builder().apply {
            url(url)
            if (resumeBytes > 0) header("Range", "bytes=$resumeBytes-")
        }.build()
        return httpClient.newCall(request).execute().use { response ->
            val code = response.code
            if (!response.isSuccessful) throw IOException("HTTP $code")
            val body = response.body ?: throw IOException("leere Antwort")
            val contentType = response.header("Content-Type") ?: ""
            // A plain 200 answer to a Range request counts as a fresh download, so the file is
            // truncated and counting restarts at 0.
            val resuming = code == 206 && resumeBytes > 0
            // HLS handling applies only to fresh requests, detected by the container suffix or a
            // Content-Type containing mpegurl, ignoring case.
            val isHls = (resumeBytes == 0L) && (entity.container.endsWith("m3u8") || contentType.contains("mpegurl", true))

            val expectedTotal = if (resuming) {
                // For a Content-Range of bytes 1000-4999/5000 the total is 5000; without it, the
                // offset plus the remaining body length is used.
                response.header("Content-Range")?.substringAfterLast('/')?.toLongOrNull()
                    ?: (resumeBytes + body.contentLength().coerceAtLeast(0L))
            } else {
                // An unknown or empty length becomes 0, which skips the storage check and shows 0
                // percent until completion.
                body.contentLength().takeIf { it > 0 } ?: 0L
            }

            // Vor dem ersten Byte prüfen, ob der Speicher reicht.
            if (outFile != null && expectedTotal > 0) {
                // For a 2048 MB total with 500 MB already on disk, 1548 MB are needed, so 1848 MB
                // must be free.
                val needed = (expectedTotal - resumeBytes).coerceAtLeast(0L)
                // Freien Speicher am übergeordneten Verzeichnis messen; ist er nicht ermittelbar, gilt er als unbegrenzt.
                val free = runCatching {
                    val vdir = outFile.parentFile ?: outFile
                    // Measured on the parent directory, because the target file may not exist yet.
                    StatFs(vdir.path).availableBytes
                }.getOrDefault(Long.MAX_VALUE)
                // 300 MB Reserve über dem benötigten Platz
                val reserve = 300L * 1024 * 1024
                if (free < needed + reserve) {
                    ChronicleLog.logGuarded("DOWNLOAD", "Abbruch: zu wenig Speicher (benötigt ~${needed/1024/1024} MB, frei ${free/1024/1024} MB)")
                    repo.updateProgress(entity.id, "failed", progressPercent(resumeBytes, expectedTotal),
                        resumeBytes, expectedTotal, getString(R.string.err_storage_full, formatBytes(expectedTotal), formatBytes(free)))
                    postProgress(entity, progressPercent(resumeBytes, expectedTotal), resumeBytes, expectedTotal, waiting, "failed")
                    // Returns DONE rather than throwing, so runRecording neither retries nor
                    // deletes; the row stays failed with the storage message.
                    return DownloadStatus.DONE
                }
            }

            val out: OutputStream = if (outFile != null) {
                // resuming = an eine vorhandene Datei anhängen; sonst (neu/wiederholt) abschneiden.
                outFile.parentFile?.mkdirs()
                // The append flag equals resuming, so new bytes follow the partial file only when
                // the server honoured the Range.
                java.io.FileOutputStream(outFile, resuming)
            } else {
                openOutputStream(entity.localUri)
            }
            out.use {
                if (isHls) {
                    // The whole body is read into memory as text so it can be inspected as a
                    // playlist.
                    val playlist = body.string()
                    if (playlist.contains("#EXTM3U")) {
                        // Returning here still closes out through the use block.
                        return downloadHls(playlist, url, out, entity, repo, waiting)
                    }
                    // Einzel-Stream ohne Playlist (bzw. nicht als solcher erkannt): Inhalt direkt ausgeben.
                    out.write(playlist.toByteArray())
                    out.flush()
                    val length = playlist.length.toLong()
                    // The recorded size is the character count of the text, which can differ from
                    // the bytes written.
                    markCompleted(entity, repo, length, length)
                    postProgress(entity, 100, length, length, waiting, "completed")
                    return DownloadStatus.DONE
                }
                val input = body.byteStream()
                downloadStream(
                    stream = input,
                    resumeBytes = if (resuming) resumeBytes else 0L,
                    expectedTotal = expectedTotal,
                    out = out,
                    entity = entity,
                    repo = repo,
                    waiting = waiting
                )
            }
        }
    }

    private suspend fun downloadHls(
        playlist: String, playlistUrl: String, out: OutputStream,
        entity: RecordingEntity, repo: RecordingDao, waiting: Int,
    ): DownloadStatus {
        // Every non-empty line not starting with # is taken as a segment address.
        val segments = playlist.lineSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() && !it.startsWith("#") }
            // Relative Segmentpfade gegen die Playlist-URL auflösen.
            .map { if (it.startsWith("http")) it else playlistUrl.substringBeforeLast('/') + "/" + it }
            .toList()
        if (segments.isEmpty()) throw IOException("HLS ohne Segmente")
        var total = 0L
        segments.forEachIndexed { index, segment ->
            val action = if (DownloadController.activeRecordingId == entity.id) DownloadController.currentAction else DownloadAction.NONE
            when (action) {
                DownloadAction.CANCEL -> { DownloadController.reset(); return DownloadStatus.CANCELED }
                DownloadAction.PAUSE -> {
                    out.flush(); DownloadController.reset()
                    // Progress is based on segments finished; with 4 segments, pausing before the
                    // third stores 50 percent and a total of 0.
                    repo.updateProgress(entity.id, "paused", index * 100 / segments.size, total, 0L, null)
                    return DownloadStatus.PAUSED
                }
                else -> {}
            }
            val req = Request.Builder().url(segment).build()
            httpClient.newCall(req).execute().use { seg ->
                if (!seg.isSuccessful) throw IOException("Segment ${index + 1}: HTTP ${seg.code}")
                // Each segment is held fully in memory before being appended, in playlist order.
                val bytes = seg.body?.bytes() ?: ByteArray(0)
                out.write(bytes)
                total += bytes.size
            }
            // With 4 segments this gives 25, 50, 75 and 100 percent.
            val percent = (index + 1) * 100 / segments.size
            repo.updateProgress(entity.id, "downloading", percent, total, 0L, null)
            postProgress(entity, percent, total, 0L, waiting, "downloading")
            getSystemService(NotificationManager::class.java).notify(4711, buildNotification(entity.title, percent))
        }
        out.flush()
        markCompleted(entity, repo, total, total)
        postProgress(entity, 100, total, total, waiting, "completed")
        return DownloadStatus.DONE
    }

    private suspend fun downloadStream(
        stream: InputStream,
        resumeBytes: Long,
        expectedTotal: Long,
        out: OutputStream,
        entity: RecordingEntity,
        repo: RecordingDao,
        waiting: Int,
    ): DownloadStatus {
        // Reads in 256 KB chunks.
        val buffer = ByteArray(256 * 1024)
        var bytesDownloaded = resumeBytes
        var totalBytes = expectedTotal
        // Starting at 0 makes the first chunk trigger an immediate progress write.
        var lastFlush = 0L
        stream.use { input ->
            while (true) {
                // Checked before every read, so a request takes effect within one chunk.
                val action = if (DownloadController.activeRecordingId == entity.id) DownloadController.currentAction else DownloadAction.NONE
                when (action) {
                    DownloadAction.CANCEL -> { DownloadController.reset(); return DownloadStatus.CANCELED }
                    DownloadAction.PAUSE -> {
                        out.flush(); DownloadController.reset()
                        repo.updateProgress(entity.id, "paused", progressPercent(bytesDownloaded, totalBytes), bytesDownloaded, totalBytes, null)
                        postProgress(entity, progressPercent(bytesDownloaded, totalBytes), bytesDownloaded, totalBytes, waiting, "paused")
                        return DownloadStatus.PAUSED
                    }
                    // Vorzeitig abschließen und das bisher Geladene behalten.
                    DownloadAction.FINISH -> { DownloadController.reset(); break }
                    else -> {}
                }
                val read = input.read(buffer)
                if (read < 0) break
                out.write(buffer, 0, read)
                bytesDownloaded += read
                val now = System.currentTimeMillis()
                // Throttles database, flow and notification updates to at most one per 500 ms.
                if (now - lastFlush >= 500) {
                    lastFlush = now
                    repo.updateProgress(entity.id, "downloading", progressPercent(bytesDownloaded, totalBytes), bytesDownloaded, totalBytes, null)
                    postProgress(entity, progressPercent(bytesDownloaded, totalBytes), bytesDownloaded, totalBytes, waiting, "downloading")
                    getSystemService(NotificationManager::class.java)
                        .notify(4711, buildNotification(entity.title, progressPercent(bytesDownloaded, totalBytes)))
                }
            }
            out.flush()
        }
        // Unbekannte Gesamtgröße: das Geladene gilt als Gesamtgröße.
        if (totalBytes <= 0) totalBytes = bytesDownloaded
        // FINISH reaches here too, so a finished-early stream is recorded as completed at 100
        // percent.
        markCompleted(entity, repo, bytesDownloaded, totalBytes)
        postProgress(entity, 100, bytesDownloaded, totalBytes, waiting, "completed")
        return DownloadStatus.DONE
    }

    private suspend fun markCompleted(entity: RecordingEntity, repo: RecordingDao, downloaded: Long, total: Long) {
        // Progress is forced to 100 regardless of how downloaded compares to total.
        repo.updateProgress(entity.id, "completed", 100, downloaded, total, null)
    }

    private fun progressPercent(downloaded: Long, total: Long): Int {
        if (total <= 0) return 0
        // 512 of 2048 bytes gives 25; a zero or negative total gives 0, and results are clamped to
        // 0 to 100.
        return ((downloaded * 100) / total).toInt().coerceIn(0, 100)
    }

    /** Meldet den Fortschritt an den DownloadController. */
    private fun postProgress(entity: RecordingEntity, percent: Int, downloaded: Long, total: Long, waiting: Int, status: String) {
        // Replaces the whole state value each time, so observers always get the latest complete
        // snapshot.
        DownloadController.downloadFlow.value = DownloadState(entity.id, entity.title, percent, downloaded, total, waiting, status)
    }

    /** SAF-URI oder nackter Pfad. */
    private fun openOutputStream(target: String): OutputStream {
        if (target.startsWith("content://")) {
            // Opens in w mode; a null stream from the resolver becomes an IOException, which
            // runRecording treats like other failures.
            return contentResolver.openOutputStream(Uri.parse(target), "w") ?: throw IOException("Ziel nicht beschreibbar")
        }
        // Accepts both file URIs and bare paths, falling back to the raw string when the URI has
        // no path.
        val file = File(Uri.parse(target).path ?: target)
        file.parentFile?.mkdirs()
        return java.io.FileOutputStream(file)
    }

    private fun buildNotification(text: String, progress: Int): Notification {
        val builder = NotificationCompat.Builder(this, "downloads")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(text)
            .setContentText(getString(R.string.dl_keep_open))
            .setOnlyAlertOnce(true)
            .setOngoing(true)
        // A negative progress shows an indeterminate bar; anything else is drawn out of 100.
        if (progress >= 0) builder.setProgress(100, progress, false)
        else builder.setProgress(100, 0, true)
        return builder.build()
    }

    internal fun releaseWakeLock() {
        // Release failures are ignored so the field is always cleared afterwards.
        runCatching {
            if (wakeLock?.isHeld == true) wakeLock?.release()
        }
        wakeLock = null
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
