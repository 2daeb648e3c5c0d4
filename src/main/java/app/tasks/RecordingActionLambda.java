package app.tasks;

import androidx.lifecycle.L_2;
import app.recording.DownloadAction;
import app.recording.DownloadController;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.RecordingEntity;
import de.melsaren.ui.SeriesDetailActivity;
import H2.BuildersKt;
import k2.Unit;
import x2.Function0;
import y2.Lambda;

/**
 * kind 0 pauses, kind 1 queues, any other kind deletes.
 */
public final class RecordingActionLambda extends Lambda implements Function0 {

    public final int kind;

    public final SeriesDetailActivity activity;

    public final RecordingEntity recording;

    public RecordingActionLambda(SeriesDetailActivity seriesDetailActivity, RecordingEntity recordingEntity, int i) {
        super(0);
        this.kind = i;
        this.activity = seriesDetailActivity;
        this.recording = recordingEntity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SeriesDetailActivity seriesDetailActivity = this.activity;
                RecordingEntity recordingEntity = this.recording;
                // Pausing needs DOWNLOADS. It only sets the id and then the action on
                // DownloadController; nothing here waits for them to take effect.
                if (FeatureGate.INSTANCE.requireFeature(seriesDetailActivity, ProFeature.DOWNLOADS)) {
                    K2.X_2 downloadFlow = DownloadController.downloadFlow;
                    DownloadController.activeRecordingId = recordingEntity.getId();
                    DownloadController.currentAction = DownloadAction.PAUSE;
                }
                return Unit.INSTANCE;
            case 1:
                int defaultValue = SeriesDetailActivity.DEFAULT_VALUE;
                SeriesDetailActivity activity = this.activity;
                activity.getClass();
                // Queueing also needs DOWNLOADS. Delete, in the default branch, has no feature
                // check.
                if (FeatureGate.INSTANCE.requireFeature(activity, ProFeature.DOWNLOADS)) {
                    BuildersKt.r(L_2.d(activity), null, null, new QueueRecordingCoroutine(this.recording, activity, null), 3);
                }
                return Unit.INSTANCE;
            default:
                int defaultValue2 = SeriesDetailActivity.DEFAULT_VALUE;
                SeriesDetailActivity activity2 = this.activity;
                activity2.getClass();
                BuildersKt.r(L_2.d(activity2), null, null, new RecordingDeleteTask(this.recording, activity2, null), 3);
                return Unit.INSTANCE;
        }
    }
}
