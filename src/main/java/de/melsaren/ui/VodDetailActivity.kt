/*
 * Shows one movie's details and its actions: play, cast, extras, and download or delete of a
 * download. onCreate reads the stream id, title, extension and playlist id from the intent,
 * attaches click handlers, decides whether the cast button appears, and launches the detail
 * loaders; onResume reloads the recording state. startDownload stores a queued download row, keeps
 * its row id in downloadId, starts the download service and switches the download button to
 * progress at once. updateDownloadStatus maps a status string to that button's label and opacity.
 */
package de.melsaren.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import app.recording.DownloadController
import app.tasks.AppLocale
import app.tasks.FocusRunnable4
import app.tasks.VodDetailClickHandler
import app.tasks.loadVodDetails
import app.tasks.suspendVodDetail
import app.tasks.VodExtrasClickHandler
import app.tasks.VodRecordingLoader
import app.tasks.vodWatchlistLabel
import app.tasks.StringListAdapter
import app.text.FileBrowserAction
import de.melsaren.ui.HostActivity
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.RecordingEntity
import de.melsaren.data.local.SyncMarker
import app.util.AppEnv
import kotlinx.coroutines.launch
import app.storage.DownloadPaths
import java.util.regex.Pattern

class VodDetailActivity : HostActivity() {

    @JvmField var catalog: XtreamCredentials? = null
    /**
     * Stays -1 when the intent has no stream_id; the watchlist label and recording loader only run
     * for a positive id.
     */
    @JvmField var streamId = -1L
    /**
     * Container extension used for playback and as the download file's extension.
     */
    @JvmField var extension: String = "mp4"
    @JvmField var playlistId = 1L
    var coverUrl: String? = null

    val castAdapter by lazy { StringListAdapter(FileBrowserAction(10, this)) }

    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(AppLocale.applyLanguage(newBase))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_detail)

        streamId = intent.getLongExtra("stream_id", -1)
        val title = intent.getStringExtra("title") ?: ""
        // A missing or blank extension falls back to "mp4".
        extension = intent.getStringExtra("ext")?.takeUnless { it.isBlank() } ?: "mp4"
        playlistId = intent.getLongExtra("playlist_id", 1L)

        findViewById<TextView>(R.id.detail_title).text = title

        val progress = findViewById<ProgressBar>(R.id.vod_progress)
        val playButton = findViewById<View>(R.id.play_button)

        // The play, cast and download buttons share VodDetailClickHandler and differ only in the
        // last argument.
        playButton.setOnClickListener(VodDetailClickHandler(this, title, 0))
        playButton.post(FocusRunnable4(playButton, 5))

        // Cast nur auf Touch-Geräten ohne Leanback; das Ergebnis wird zwischengespeichert.
        findViewById<TextView?>(R.id.cast_button)?.let { castButton ->
            var isTouchDevice = true
            // The result is kept in AppEnv.touchDevice, so the package-manager check runs only
            // while that value is null.
            val cached = AppEnv.touchDevice
            if (cached != null) {
                isTouchDevice = cached
            } else {
                val packageManager: PackageManager = applicationContext.packageManager
                // A device counts as touch only if it has a touchscreen and lacks leanback.
                if (!packageManager.hasSystemFeature("android.hardware.touchscreen")
                    || packageManager.hasSystemFeature("android.software.leanback")
                ) {
                    isTouchDevice = false
                }
                AppEnv.touchDevice = isTouchDevice
            }
            if (isTouchDevice) {
                castButton.visibility = View.VISIBLE
                castButton.setOnClickListener(VodDetailClickHandler(this, title, 1))
                // Without CAST the button stays visible and clickable, just dimmed.
                if (!FeatureGate.isAllowed(ProFeature.CAST)) castButton.alpha = 0.45f
            } else {
                castButton.visibility = View.GONE
            }
        }

        findViewById<View>(R.id.extras_button).let { vodFavBtn ->
            vodFavBtn.setOnClickListener(VodExtrasClickHandler(this, 0))
            if (!FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) vodFavBtn.alpha = 0.45f
        }
        if (streamId > 0L) lifecycleScope.launch { vodWatchlistLabel() }

        findViewById<View>(R.id.extras_button_download).setOnClickListener(VodDetailClickHandler(this, title, 2))
        findViewById<View>(R.id.extras_button_download_delete).setOnClickListener(VodExtrasClickHandler(this, 1))

        // Both loaders start concurrently, and the progress bar is handed to loadVodDetails.
        lifecycleScope.launch { suspendVodDetail(this@VodDetailActivity) }
        lifecycleScope.launch { loadVodDetails(this@VodDetailActivity, progress, title) }
    }

    override fun onResume() {
        super.onResume()
        if (streamId > 0L) lifecycleScope.launch { VodRecordingLoader(this@VodDetailActivity).execute() }
    }

    companion object {
        /** Startet den Download. */
        suspend fun startDownload(activity: VodDetailActivity, title: String, dao: de.melsaren.data.local.RecordingDao) {
            // Each run of disallowed characters becomes one underscore, so "Der Film: Teil 2!"
            // becomes "Der_Film_Teil_2_".
            val safe = Pattern.compile("[^A-Za-z0-9._-]+").matcher(title).replaceAll("_")
            // Keeps at most 80 characters, and an empty title falls back to "movie".
            val truncatedSafe = safe.take(80).takeUnless { it.isBlank() } ?: "movie"

            // Zielpfad unterhalb des Download-Roots.
            val root = Migrations.getContainer(activity).accountRepository.readRecordingTreeUri()
            // The file base name is the safe title, an underscore and the stream id, so the
            // example above with stream id 42 gives "Der_Film_Teil_2__42".
            val outputPath = DownloadPaths.buildOutputPath(activity, root, "${truncatedSafe}_${activity.streamId}", activity.extension)
            val recording = RecordingEntity(
                type = "download",
                programTitle = title,
                programDescription = null,
                channelLogo = activity.coverUrl,
                channelName = "movie",
                channelId = activity.streamId.toString(),
                playlistId = activity.playlistId,
                outputPath = outputPath,
                outputExtension = activity.extension,
                status = "queued",
            )
            // The value returned for the stored row is kept as downloadId.
            val rowId = dao.updateRecording(recording)
            activity.downloadId = rowId

            DownloadController.startDownloadService(activity)

            // Sofort "downloading"-Anzeige aktualisieren
            activity.updateDownloadStatus("downloading", 0)
            activity.findViewById<View>(R.id.extras_button_download_delete).visibility = View.VISIBLE

            val msg = activity.getString(R.string.dl_toast_started)
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
        // Members the r2 partition's callers use
        // Read into locals by the click handlers' class-init pattern and never used; any value works.
        @JvmField val REQUEST_CODE: Int = 0
    }

    /**
     * Stays -1 until startDownload stores a row.
     */
    var downloadId = -1L
    /** Stored resume position in ms; the cast dialog starts there. */
    @JvmField var resumePosition = 0L

    fun updateDownloadStatus(status: String, progress: Int) {
        val tv = findViewById<TextView>(R.id.extras_button_download) ?: return
        // Queued and downloading share the progress label, negative progress is shown as 0, and
        // any unknown status shows the plain download label.
        tv.text = when (status) {
            "completed" -> getString(R.string.vod_download_ready)
            "paused" -> getString(R.string.dl_paused)
            "downloading" -> getString(R.string.vod_download_progress, progress.coerceAtLeast(0))
            "queued" -> getString(R.string.vod_download_progress, progress.coerceAtLeast(0))
            "failed" -> getString(R.string.vod_download_failed)
            else -> getString(R.string.vod_download)
        }
        // Ohne DOWNLOADS-Freischaltung abgedunkelt, fertige Downloads immer klar.
        tv.alpha = if (status == "completed") 1.0f else if (FeatureGate.isAllowed(ProFeature.DOWNLOADS)) 1.0f else 0.45f
    }
}
