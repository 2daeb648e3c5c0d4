/*
 * Checks two conditions, then launches the stream player for one film. It returns without a word
 * when no credentials are stored, and shows a toast instead of playing while DownloadController
 * reports a running download. Otherwise it starts StreamPlayerActivity with the movie URL and the
 * extras that resume and casting read.
 */
package app.tasks

import android.content.Intent
import android.widget.Toast
import app.recording.DownloadController
import app.recording.DownloadState
import de.melsaren.data.local.VodStreamEntity
import de.melsaren.data.remote.XtreamUrls
import de.melsaren.ui.StreamPlayerActivity
import de.melsaren.ui.VodActivity

/** Plays a film straight from the browse grid, with the extras the detail screen's play button gives. */
object VodPlayback {
    suspend fun play(activity: VodActivity, stream: VodStreamEntity) {
        val credentials = activity.credentials ?: return
        // Playback is refused while a download runs, as on the detail screen.
        if (DownloadController.isDownloading()) {
            // A missing state or a state without progress becomes -1, which selects the message
            // without a percentage.
            val progress = (DownloadController.downloadFlow.value as DownloadState?)?.progress ?: -1
            val text = if (progress >= 0) activity.getString(2131886236, progress) else activity.getString(2131886235)
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(activity, StreamPlayerActivity::class.java)
        intent.putExtra("url", XtreamUrls.buildMovieUrl(credentials, stream.streamId, stream.ext))
        intent.putExtra("title", stream.name)
        // The resume key is scoped by playlist and stream: playlist 3 and stream 42 give
        // movie:3:42, so the same stream id in two playlists keeps separate positions.
        intent.putExtra("resume_key", "movie:${stream.playlistId}:${stream.streamId}")
        intent.putExtra("cast_kind", "movie")
        intent.putExtra("cast_stream_id", stream.streamId)
        intent.putExtra("cast_ext", stream.ext)
        activity.startActivity(intent)
    }
}
