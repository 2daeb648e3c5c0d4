/*
 * Runnable for the stream player activity whose classId picks one small UI or playback step, so
 * one class serves many posted tasks. Codes 0 to 6 focus the first focus target, prepare the
 * player, hide the progress overlay, hide the seek indicator and time label, hide both gesture
 * panels, toggle the player controls, or refresh the UI. Any other code is the playback watchdog.
 * It reads the player together with the activity's startupHandled and silentRetries fields,
 * restarts the player for at most two silent retries, and otherwise shows the error screen.
 */
package app.tasks;

import android.util.Log;
import android.view.View;

import androidx.media3.ui.PlayerView;

import de.melsaren.ui.StreamPlayerActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppEnv;
import kotlin.ResultKt;

public final class StreamPlayerTask implements Runnable {
    public final int classId;
    public final StreamPlayerActivity activity;

    public StreamPlayerTask(StreamPlayerActivity streamPlayerActivity, int i) {
        this.classId = i;
        this.activity = streamPlayerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StreamPlayerActivity streamPlayerActivity = this.activity;
        switch (this.classId) {
            case 0: {
                // With no focus targets, nothing is focused.
                View view = (View) CollectionsKt.firstOrNull(streamPlayerActivity.getFocusTargets());
                if (view != null) {
                    view.requestFocus();
                }
                return;
            }
            case 1: {
                androidx.media3.exoplayer.ExoPlayer player = streamPlayerActivity.player;
                // A player that does not exist yet is skipped rather than prepared.
                if (player != null) {
                    player.prepare();
                }
                return;
            }
            case 2: {
                View view = streamPlayerActivity.progressOverlay;
                if (view != null) {
                    // 8 is View.GONE, as in the next two cases.
                    view.setVisibility(8);
                }
                return;
            }
            case 3: {
                View view = streamPlayerActivity.seekIndicator;
                if (view != null) {
                    view.setVisibility(8);
                }
                View view2 = streamPlayerActivity.seekTimeLabel;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                return;
            }
            case 4: {
                View view = streamPlayerActivity.gestureLeftPanel;
                if (view != null) {
                    view.setVisibility(8);
                }
                View view2 = streamPlayerActivity.gestureRightPanel;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                return;
            }
            case 5: {
                boolean hideOverlay = streamPlayerActivity.controllerVisible;
                PlayerView playerView = streamPlayerActivity.playerView;
                // controllerVisible picks the opposite state: visible controls are hidden and
                // hidden ones are shown. A playerView that is not set yet throws.
                if (hideOverlay) {
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    playerView.hideController();
                } else {
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    playerView.showController();
                }
                return;
            }
            case 6:
                streamPlayerActivity.refreshUi();
                return;
            default: {
                // Playback watchdog: retry silently up to twice before showing the error screen.
                androidx.media3.exoplayer.ExoPlayer player = streamPlayerActivity.player;
                // These three readings are null when there is no player, and they only feed the
                // diagnostic log line.
                Boolean playing = player != null ? Boolean.valueOf(player.isPlaying()) : null;
                Integer state = player != null ? Integer.valueOf(player.getPlaybackState()) : null;
                Boolean playWhenReady = player != null ? Boolean.valueOf(player.getPlayWhenReady()) : null;
                boolean hasStarted = streamPlayerActivity.startupHandled;
                int retries = streamPlayerActivity.silentRetries;
                String msg = "watchdog fired, playing=" + playing + " state=" + state + " pwr=" + playWhenReady + " liefSchon=" + hasStarted
                        + " heil=" + retries;
                // The log line is written only while diagnostics are enabled in AppEnv.
                if (AppEnv.diagEnabled) {
                    Log.i("MELSAREN_VOD", msg);
                }
                // Acts only when the player wants to play but is not playing and has not reached
                // state 4 (STATE_ENDED). Ended playback or a paused player leaves the watchdog
                // idle.
                if (player != null && player.getPlayWhenReady() && !player.isPlaying() && player.getPlaybackState() != 4) {
                    // Before startup has been handled, the error screen shows at once, with no
                    // retry.
                    if (streamPlayerActivity.startupHandled) {
                        int count = streamPlayerActivity.silentRetries;
                        // silentRetries counts up on each retry and is not reset here. Counter
                        // values 0 and 1 give retries 1/2 and 2/2, and the next firing, with the
                        // counter at 2, shows the error screen.
                        if (count < 2) {
                            String retryMsg = "[#149] stiller Neuversuch " + (streamPlayerActivity.silentRetries = count + 1) + "/2 statt Fehlerschirm";
                            if (AppEnv.diagEnabled) {
                                Log.i("MELSAREN_VOD", retryMsg);
                            }
                            try {
                                // A failure while stopping is caught and dropped, so the restart
                                // below still runs.
                                player.stop();
                            } catch (Throwable e) {
                                ResultKt.createFailure(e);
                            }
                            player.setPlayWhenReady(true);
                            player.prepare();
                            // The watchdog is scheduled again, so the restarted player gets
                            // checked once more.
                            streamPlayerActivity.scheduleWatchdog();
                            return;
                        }
                    }
                    streamPlayerActivity.showErrorScreen();
                }
                return;
            }
        }
    }
}
