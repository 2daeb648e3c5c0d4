/*
 * Reacts to each emitted download state on behalf of one screen, with kind picking the reaction;
 * other kinds ignore every value. Null states are skipped in both cases.
 */
package K2

import app.recording.DownloadState
import de.melsaren.R
import de.melsaren.ui.PlayerActivity
import de.melsaren.ui.VodDetailActivity
import kotlinx.coroutines.flow.FlowCollector

// Collector of the download state (DownloadController.downloadFlow) for one screen, chosen by `kind`.
class v_2(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                // PlayerStopJob: no streaming while a download runs (as SeriesDetailActivity's
                // playEpisode checks), so a download that starts stops the live stream once.
                val activity = target as PlayerActivity
                val state = value as DownloadState?
                if (state != null && state.status == "downloading" && activity.isPlaying) {
                    activity.isPlaying = false
                    activity.player?.stop()
                    activity.showToast(activity.getString(R.string.dl_toast_busy_pct, state.progress))
                }
            }
            7 -> {
                // VodDetailSuspender: only the state of this screen's download is shown.
                val activity = target as VodDetailActivity
                val state = value as DownloadState?
                if (state != null && state.recordingId == activity.downloadId) {
                    activity.updateDownloadStatus(state.status, state.progress)
                }
            }
        }
    }
}
