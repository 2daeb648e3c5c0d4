/*
 * Fills a progress bar on a StreamPlayerActivity over seven seconds, then starts the next episode.
 * Each run works out the fraction of time passed since startTime, stores it in the view, redraws
 * it and posts itself again on the activity's mainHandler. Once the fraction reaches 1, it calls
 * playNextEpisode and stops posting itself, which ends the loop.
 */
package app.tasks;

import android.os.SystemClock;

import de.melsaren.ui.StreamPlayerActivity;

public final class ProgressAnimationRunnable implements Runnable {
    public final long startTime;
    public final StreamPlayerActivity activity;

    public final ProgressBarView progressView;

    public ProgressAnimationRunnable(long startTime, StreamPlayerActivity streamPlayerActivity, ProgressBarView progressBarView) {
        this.startTime = startTime;
        this.activity = streamPlayerActivity;
        this.progressView = progressBarView;
    }

    @Override
    public final void run() {
        // Fills over 7 seconds, redrawn every 50 ms
        float progress = (SystemClock.elapsedRealtime() - startTime) / 7000.0f;
        if (progress >= 1.0f) {
            int index = StreamPlayerActivity.DEFAULT_INDEX;
            this.activity.playNextEpisode();
            return;
        }
        ProgressBarView progressBarView = this.progressView;
        progressBarView.progress = progress;
        progressBarView.invalidate();
        // Posting this same instance keeps startTime fixed, so each frame measures from the
        // original start.
        this.activity.mainHandler.postDelayed(this, 50L);
    }
}
