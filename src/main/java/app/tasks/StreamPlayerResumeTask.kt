/*
 * Restarts ExoPlayer playback from the best known position and reschedules the preview runnable.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.ui.StreamPlayerActivity

suspend fun StreamPlayerActivity.streamPlayerResumeTask(player: androidx.media3.exoplayer.ExoPlayer) {
        // A positive in-memory position wins; storage is read only with VOD_EXTRAS allowed and
        // resumeKey set.
        val resumeMs = lastReportedPosition
            .takeIf { it > 0 }
            ?: if (FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) {
                resumeKey?.let { Migrations.getContainer(this).accountRepository.readResumeLong(it) } ?: 0L
            } else 0L
        lastReportedPosition = 0L
        seekToResume(player, resumeMs)
        player.playWhenReady = true
        player.prepare()
        resetHideTimer()
        // Removing first keeps one pending preview post.
        mainHandler.removeCallbacks(previewRunnable)
        mainHandler.postDelayed(previewRunnable, 5000L)
    }
