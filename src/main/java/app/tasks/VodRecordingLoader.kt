/*
 * Sets up the play controls of a movie detail screen. It loads the saved resume position and picks
 * the button label. It then looks up a recording for this movie and playlist to set the download
 * id, its status and the visibility of the progress row.
 */
package app.tasks

import android.view.View
import android.widget.TextView
import app.di.Migrations
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.PlaybackStore
import de.melsaren.data.local.RecordingDaoImpl
import de.melsaren.ui.VodDetailActivity

class VodRecordingLoader(
    private val activity: VodDetailActivity,
) {
    suspend fun execute() {
        val store: PlaybackStore = Migrations.getContainer(activity).accountRepository
        val playlistId = activity.playlistId
        val streamId = activity.streamId
        // The resume key is built from the playlist id and the stream id through
        // LogBuilder.newBuilder.
        activity.resumePosition = store.readResumeLong(app.util.LogBuilder.newBuilder(playlistId, "movie:", ":").append(streamId).toString())
        val resumeLabel = activity.findViewById<TextView>(R.id.btnResumeLabel)
        // A position of 10000 or less counts as none. Above it, the resume label still needs the
        // VOD_EXTRAS feature, or play is shown instead.
        val hasResume = activity.resumePosition > 10000L
        resumeLabel.setText(
            if (hasResume) {
                if (FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) R.string.btn_resume else R.string.btn_play
            } else {
                R.string.btn_play
            },
        )
        val download =
            Migrations.getContainer(activity).database.recordingDao().findBySourceAndPlaylist("movie", activity.streamId.toString(), playlistId)
        // -1 means no recording was found; the status then defaults to "none" and the progress to
        // 0.
        activity.downloadId = download?.id ?: -1L
        activity.updateDownloadStatus(download?.status ?: "none", download?.progress ?: 0)
        activity.findViewById<View>(R.id.downloadProgressRow).apply {
            // The row shows only while the recording is downloading or paused, so any other
            // status, or no recording, hides it.
            val visible = download?.status == "downloading" || download?.status == "paused"
            visibility =
                if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
