/*
 * Runs one of three self-repeating jobs for StreamPlayerActivity, picked by variant at
 * construction. Variant 0 samples a small video frame every second near the end of playback.
 * Variant 1 writes the current time into the player view every 15 seconds while clockRunning is
 * set. Any other variant hands the playback position to streamPositionSync every 5 seconds. Each
 * job posts this same instance back to activity.handler, so one object is a loop. Variant 0 keeps
 * running until it is removed from the handler; variant 1 ends when clockRunning is false.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import de.melsaren.backend.FeatureGate;
import de.melsaren.ui.StreamPlayerActivity;

import java.util.Date;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import de.melsaren.backend.ProFeature;

public final class ClockAndPreviewTask implements Runnable {
    public final int variant;
    public final StreamPlayerActivity activity;

    /**
     * variant picks the branch of run(): 0 and 1 have their own, and every other value takes the
     * position-sync branch.
     */
    public ClockAndPreviewTask(StreamPlayerActivity streamPlayerActivity, int i) {
        this.variant = i;
        this.activity = streamPlayerActivity;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                StreamPlayerActivity streamPlayerActivity = this.activity;
                // Rescheduling comes first and happens on every tick, so the one-second loop goes
                // on whatever the checks below decide.
                streamPlayerActivity.handler.postDelayed(this, 1000L);
                ExoPlayer exoMediaPlayer = streamPlayerActivity.player;
                if (exoMediaPlayer != null && streamPlayerActivity.isSamplingEnabled() && !streamPlayerActivity.samplingPaused) {
                    ProgressBarView progressBarView = streamPlayerActivity.nextEpisodeButton;
                    // Sampling goes on only when nextEpisodeButton's presence agrees with
                    // creditsDetected: either the button is present and credits are detected, or
                    // neither.
                    if ((progressBarView != null && !streamPlayerActivity.creditsDetected) || (streamPlayerActivity.creditsDetected && progressBarView == null)) {
                        // progress bar state does not match yet, skip this tick
                    } else if (exoMediaPlayer.getPlaybackState() == 3 && exoMediaPlayer.isPlaying()) {
                        // Reached only in the ready state (3) while playing; getDuration can be
                        // negative when the length is unknown, which the next check filters out.
                        long duration = exoMediaPlayer.getDuration();
                        long position = exoMediaPlayer.getCurrentPosition();
                        if (duration > 0) {
                            // sample only the last 15% of the runtime, at most the last ten minutes
                            long threshold = duration - Math.min(15 * duration / 100, 600000L);
                            // Example: a 2,400,000 ms run gives 15% = 360,000, under the cap, so
                            // sampling starts at 2,040,000; a 7,200,000 ms run hits the 600,000
                            // cap and starts at 6,600,000.
                            if (position < threshold) {
                                // Before the tail window the counters and the stored frame are
                                // cleared, so detection starts fresh after playback moves back
                                // before the threshold.
                                streamPlayerActivity.sampleCount = 0;
                                streamPlayerActivity.hitCount = 0;
                                streamPlayerActivity.lastLumaFrame = null;
                            } else {
                                if (FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) {
                                    PlayerView playerView = streamPlayerActivity.playerView;
                                    View videoSurfaceView = playerView.getVideoSurfaceView();
                                    // Only a SurfaceView can be copied here; any other kind of
                                    // video view leaves this tick without a sample.
                                    SurfaceView surfaceView = videoSurfaceView instanceof SurfaceView ? (SurfaceView) videoSurfaceView : null;
                                    if (surfaceView != null && surfaceView.getHolder().getSurface().isValid()) {
                                        // PixelCopy scales the surface into this 96 by 54 bitmap,
                                        // and the result reaches FrameSampleListener on the
                                        // activity's handler.
                                        Bitmap bitmap = Bitmap.createBitmap(96, 54, Bitmap.Config.ARGB_8888);
                                        try {
                                            PixelCopy.request(surfaceView, bitmap, new FrameSampleListener(streamPlayerActivity, bitmap), streamPlayerActivity.handler);
                                        } catch (Throwable th) {
                                            // the copy could not be started, so nobody else frees the bitmap
                                            bitmap.recycle();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                StreamPlayerActivity streamPlayerActivity2 = this.activity;
                // When clockRunning is false the task returns without posting itself, which ends
                // the loop; a new post is needed to restart it.
                if (streamPlayerActivity2.clockRunning) {
                    PlayerView playerView2 = streamPlayerActivity2.playerView;
                    TextView textView = (TextView) playerView2.findViewById(2131427931);
                    // getTimeFormat follows the device's 12- or 24-hour setting; a missing text
                    // view skips the update, but the loop still continues.
                    if (textView != null) textView.setText(DateFormat.getTimeFormat(streamPlayerActivity2).format(new Date()));
                    streamPlayerActivity2.handler.postDelayed(this, 15000L);
                    break;
                }
                break;
            default:
                // Without VOD_EXTRAS nothing is synced, but the five-second loop keeps polling, so
                // syncing begins on the first tick after the gate allows it.
                boolean vodExtrasEnabled = FeatureGate.isAllowed(ProFeature.VOD_EXTRAS);
                StreamPlayerActivity streamPlayerActivity3 = this.activity;
                if (!vodExtrasEnabled) {
                    streamPlayerActivity3.handler.postDelayed(this, 5000L);
                    break;
                } else {
                    ExoPlayer exoMediaPlayer2 = streamPlayerActivity3.player;
                    String str2 = streamPlayerActivity3.resumeKey;
                    // A sync needs a player in the ready state (3), a positive duration and a
                    // resumeKey.
                    if (exoMediaPlayer2 != null && str2 != null && exoMediaPlayer2.getDuration() > 0 && exoMediaPlayer2.getPlaybackState() == 3) {
                        // Position and duration are read here on the handler's thread and passed
                        // by value, so the coroutine works with the values as they were at this
                        // tick.
                        long position2 = exoMediaPlayer2.getCurrentPosition();
                        long duration2 = exoMediaPlayer2.getDuration();
                        // Each qualifying tick launches its own coroutine in the activity's
                        // lifecycle scope, which cancels it when the activity is destroyed; the
                        // loop doesn't wait for it to finish.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(streamPlayerActivity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> StreamPositionSyncKt.streamPositionSync(this.activity, position2, duration2, str2, cont));
                    }
                    streamPlayerActivity3.handler.postDelayed(this, 5000L);
                    break;
                }
        }
    }
}
