/*
 * Passes ExoPlayer callbacks to the StreamPlayerActivity, reading and writing its fields directly.
 * handoffDelay serves as the retry counter: onPlayerError raises it and schedules retryRunnable,
 * onIsPlayingChanged resets it once playback starts, and every log prints it. resumePosition is
 * used once, on the first playing callback after it is set. focusInitialized and fromSeekBar are
 * one-shot flags handled on READY.
 */
package app.tasks;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.diag.StreamDiagnostics;
import app.util.AppEnv;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.XtreamCredentials;
import de.melsaren.ui.StreamPlayerActivity;

import java.util.Iterator;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Player listener of the [StreamPlayerActivity].
 * Routes player events (playing, error, state changes) back to the host
 * activity for UI updates and error handling.
 */
public final class PlayerEventListener2 implements Player.Listener {
    public final StreamPlayerActivity activity;

    public PlayerEventListener2(StreamPlayerActivity activity) {
        this.activity = activity;
    }

    // Playback started: resets the error state and seeks to a pending
    // resume position.
    @Override
    public final void onIsPlayingChanged(boolean playing) {
        if (playing) {
            if (this.activity.isThrown) {
                // isThrown only gates diagnostics here; the resets below happen either way.
                StringBuilder append = new StringBuilder().append("VOD spielt \u2713 (Wurf erfolgreich, retry war ");
                StreamDiagnostics.info(append.append(this.activity.handoffDelay).append(')').toString());
            }
            this.activity.handoffDelay = 0;
            this.activity.errorRetryCount = 0;
            this.activity.startupHandled = true;
            // The error view is removed only when its parent is a ViewGroup, but the field is set
            // to null in every case.
            if (this.activity.vodErrorView != null) {
                View view = this.activity.vodErrorView;
                ViewParent parent = view.getParent();
                ViewGroup group;
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                } else {
                    group = null;
                }
                if (group != null) {
                    group.removeView(view);
                }
            }
            this.activity.vodErrorView = null;
            this.activity.mainHandler.removeCallbacks(this.activity.hideControlsRunnable);
            long resumeMs = this.activity.resumePosition;
            if (resumeMs > 0) {
                // resumePosition is zeroed before the seek, so later playing callbacks skip it; a
                // value of 90000 seeks once to 90 s.
                this.activity.resumePosition = 0;
                if (this.activity.isThrown) {
                    StringBuilder append2 = new StringBuilder().append("VOD Fortsetz-Sprung \u2192 ").append(resumeMs);
                    StreamDiagnostics.info(append2.append("ms (nach dem Anlaufen)").toString());
                }
                // Seek only once playback has started.
                ExoPlayer playerCore = this.activity.player;
                if (playerCore != null) {
                    playerCore.seekTo(resumeMs);
                }
            }
        }
        // Runs for both true and false, so the icon also updates when playback stops.
        this.activity.updatePlayPauseIcon();
    }

    // Handles player errors and schedules a delayed reattempt.
    @Override
    public final void onPlayerError(PlaybackException error) {
        String message = "onPlayerError " + error.getErrorCodeName() + " retry=" + this.activity.handoffDelay;
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_VOD", message);
        }
        StreamDiagnostics.error("VOD err#" + this.activity.handoffDelay + ' ' + error.getErrorCodeName(), error);
        XtreamCredentials creds = this.activity.credentials;
        if (creds != null) {
            // With credentials present, a refreshMedia coroutine is launched on the lifecycle
            // scope and is not awaited by the retry logic below.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> MediaRefresherKt.refreshMedia(creds, cont));
        }
        // Up to eight retries. While handoffDelay is 0 to 7 it is incremented and retryRunnable is
        // reposted 1500 ms out, replacing any pending post; the ninth error, at 8, shows the VOD
        // error instead.
        if (this.activity.handoffDelay < 8) {
            this.activity.handoffDelay = this.activity.handoffDelay + 1;
            this.activity.mainHandler.removeCallbacks(this.activity.retryRunnable);
            this.activity.mainHandler.postDelayed(this.activity.retryRunnable, 1500);
        } else {
            this.activity.showVodError();
        }
    }

    // Reacts to player state changes (ready, buffering, ended) and
    //   notifies the host activity.
    @Override
    public final void onPlaybackStateChanged(int state) {
        ExoPlayer playerCore = this.activity.player;
        // playing is null when no player exists, and the log prints it as null.
        Boolean playing = playerCore != null ? Boolean.valueOf(playerCore.isPlaying()) : null;
        int i = this.activity.handoffDelay;
        String message = "state=" + state + " playing=" + playing + " retry=" + i;
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_VOD", message);
        }
        // Buffering (2) restarts the hide timer, ready (3) is the else branch, and ended (4)
        // cancels auto-hide and offers the next episode; idle (1) does nothing.
        if (state == 2) {
            this.activity.resetHideTimer();
        } else if (state != 3) {
            if (state == 4) {
                this.activity.mainHandler.removeCallbacks(this.activity.hideControlsRunnable);
                if (this.activity.hasNextEpisode()) {
                    this.activity.showNextButton();
                }
            }
        } else {
            this.activity.mainHandler.removeCallbacks(this.activity.hideControlsRunnable);
            // First READY: make the controls focusable
            if (!this.activity.focusInitialized) {
                this.activity.focusInitialized = true;
                // Controls are made focusable only once, because this listener never resets
                // focusInitialized.
                Iterator it = this.activity.getFocusableControls().iterator();
                while (it.hasNext()) {
                    ((View) it.next()).setFocusable(true);
                }
                this.activity.updateNavButtons();
            }
            this.activity.logFocusState();
            this.activity.scheduleFocusRetry("READY");
            // After a SeekBar jump: check a captured frame
            if (this.activity.fromSeekBar) {
                StreamPlayerActivity streamPlayerActivity = this.activity;
                // The flag is cleared before the feature check, so a denied PICTURE_FORMAT still
                // consumes it.
                streamPlayerActivity.fromSeekBar = false;
                ProFeature feature = ProFeature.PICTURE_FORMAT;
                if (FeatureGate.isAllowed(feature)) {
                    // sessionId is incremented so the new capture gets an id distinct from earlier
                    // ones, and pendingSpeed is set to -1 before the check.
                    int i2 = streamPlayerActivity.sessionId + 1;
                    streamPlayerActivity.sessionId = i2;
                    streamPlayerActivity.pendingSpeed = -1.0f;
                    StreamPlayerActivity.captureFrameForCheck(i2, streamPlayerActivity, 4);
                }
            }
        }
    }
}
