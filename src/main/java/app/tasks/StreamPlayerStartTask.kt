package app.tasks

import app.di.Migrations
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.ui.StreamPlayerActivity

suspend fun StreamPlayerActivity.streamPlayerStartTask(
        isPlaying: Boolean,
        url: String?,
        key: String?,
        title: String,
    ) {
        val resumeAllowed = FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)
        // On autoplay (the previous episode ran to its end) its resume point, keyed by url, is dropped, with the gate open.
        if (isPlaying && resumeAllowed && url != null) {
            Migrations.getContainer(this).accountRepository.removeResume(url)
        }
        // The stored position is read only with the gate open and a key; otherwise playback starts
        // at 0.
        val startMs = if (resumeAllowed && key != null) {
            Migrations.getContainer(this).accountRepository.readResumeLong(key)
        } else 0L

        // With no player, nothing plays, though the previous resume point may already be dropped.
        val player = player ?: return
        // Kept so a later resume can reread this key's position.
        resumeKey = key
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(title))
        seekToResume(player, startMs)
        player.playWhenReady = true
        player.prepare()
        resetHideTimer()
    }
