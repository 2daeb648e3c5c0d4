/*
 * Runs as a no-argument callback on a StreamPlayerActivity with a saved position. Kind 0 resumes
 * the existing local player at that position and restarts the clock and preview timer. Every other
 * kind hands the activity and the position to prepareVod.
 */
package app.tasks;

import app.diag.StreamDiagnostics;
import de.melsaren.ui.StreamPlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Setzt nach fehlgeschlagenem Wurf die lokale Wiedergabe an der Position fort (Fall 0), sonst {@link StreamPlayerActivity#prepareVod}. */
public final class ResumePlaybackTask extends Lambda implements Function0 {
    public final int kind;
    public final long positionMs;
    public final StreamPlayerActivity activity;

    public ResumePlaybackTask(StreamPlayerActivity streamPlayerActivity, long positionMs, int kind) {
        super(0);
        this.kind = kind;
        this.activity = streamPlayerActivity;
        this.positionMs = positionMs;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                StreamPlayerActivity.prepareVod(this.activity, this.positionMs);
                return Unit.INSTANCE;
            case 0:
                StreamPlayerActivity streamPlayerActivity = this.activity;
                androidx.media3.exoplayer.ExoPlayer player = streamPlayerActivity.player;
                // Without a player there is nothing to resume, so kind 0 then does nothing.
                if (player != null) {
                    long positionMs = this.positionMs;
                    StreamDiagnostics.v("Wurf fehlgeschlagen → Wiedergabe wird fortgesetzt @" + positionMs + "ms");
                    // The seek comes before prepare so playback restarts at the saved position,
                    // and setPlayWhenReady true starts it once ready.
                    streamPlayerActivity.seekToResume(player, positionMs);
                    player.setPlayWhenReady(true);
                    player.prepare();
                    streamPlayerActivity.resetHideTimer();
                    // Removing before posting leaves a single pending clockAndPreviewTask, which
                    // next runs 5000 ms later.
                    streamPlayerActivity.mainHandler.removeCallbacks(streamPlayerActivity.clockAndPreviewTask);
                    streamPlayerActivity.mainHandler.postDelayed(streamPlayerActivity.clockAndPreviewTask, 5000L);
                }
                return Unit.INSTANCE;
        }
    }
}
