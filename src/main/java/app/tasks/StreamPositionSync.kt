package app.tasks

import app.di.Migrations
import de.melsaren.ui.StreamPlayerActivity

suspend fun StreamPlayerActivity.streamPositionSync(
        position: Long,
        duration: Long,
        resumeKey: String,
    ) {
        val finishThresholdMs = 30_000L
        // Near the end counts as watched; otherwise progress is kept once past 10 s.
        when {
            // With duration 600000, any position from 570000 counts as finished. A duration under
            // 30 s makes every position match.
            position >= duration - finishThresholdMs -> Migrations.getContainer(this).accountRepository.removeResume(resumeKey)
            position > 10_000L -> Migrations.getContainer(this).accountRepository.writeResumeTimes(resumeKey, position, duration)
        }
    }
