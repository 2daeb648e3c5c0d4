/*
 * No-argument callback that asks FeatureGate whether the recording feature is available and, only
 * if it is, starts a recording on the PlayerActivity with the start, end, timestamp and title
 * captured at construction. Both modes run the same steps and differ only in the final boolean
 * passed to startRecording: false for mode 0, true for every other mode. The callback returns Unit
 * whether or not the gate allowed it.
 */
package app.tasks;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordingStartAction extends Lambda implements Function0 {
    public final int mode;

    public final PlayerActivity activity;

    public final long startTime;

    public final long endTime;

    public final long timestamp;

    public final String title;

    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0:
                FeatureGate featureGate = FeatureGate.INSTANCE;
                ProFeature recording = ProFeature.RECORDING;
                PlayerActivity playerActivity = this.activity;
                // requireFeature alone decides whether the recording starts; when it returns false
                // this path does nothing more.
                boolean allowed = featureGate.requireFeature(playerActivity, recording);

                if (allowed) {
                    String title = this.title;
                    long endTime = this.endTime;
                    long timestamp= this.timestamp;
                    long startTime = this.startTime;

                    PlayerActivity.startRecording(playerActivity, startTime, endTime, timestamp, title, false);
                }
                return Unit.INSTANCE;
            default:
                FeatureGate gate = FeatureGate.INSTANCE;
                ProFeature recordingFeature = ProFeature.RECORDING;
                PlayerActivity player = this.activity;

                if (gate.requireFeature(player, recordingFeature)) {
                    String title = this.title;
                    long endTime = this.endTime;
                    long timestamp= this.timestamp;
                    long startTime = this.startTime;

                    PlayerActivity.startRecording(player, startTime, endTime, timestamp, title, true);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * mode selects the final startRecording flag. The four values are stored unchanged and read
     * only when the callback runs, so they describe the programme as it was when the callback was
     * built.
     */
    public RecordingStartAction(PlayerActivity playerActivity, long startTime, long endTime,
                                long timestamp, String title, int mode) {
        super(0);
        this.mode = mode;
        this.activity = playerActivity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timestamp = timestamp;
        this.title = title;
    }
}
