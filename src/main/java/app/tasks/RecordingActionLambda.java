/*
 * Runs one action for a recording on the series detail screen, chosen by kind. Kind 0 records a
 * pause request in DownloadController, kind 1 launches QueueRecordingCoroutine, and any other
 * value launches RecordingDeleteTask. Kinds 0 and 1 act only when FeatureGate grants the downloads
 * feature, while the delete path has no gate. Launched coroutines run on the activity's lifecycle
 * scope.
 */
package app.tasks;

import androidx.lifecycle.LifecycleOwnerKt;
import app.recording.DownloadAction;
import app.recording.DownloadController;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.RecordingEntity;
import de.melsaren.ui.SeriesDetailActivity;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
                // When requireFeature returns false, DownloadController is left unchanged, and
                // Unit is still returned.
                if (FeatureGate.INSTANCE.requireFeature(seriesDetailActivity, ProFeature.DOWNLOADS)) {
                    kotlinx.coroutines.flow.MutableStateFlow downloadFlow = DownloadController.downloadFlow;
                    // These two static fields hold a single pending request. A later call
                    // overwrites both, so only the last recording's pause is kept.
                    DownloadController.activeRecordingId = recordingEntity.getId();
                    DownloadController.currentAction = DownloadAction.PAUSE;
                }
                return Unit.INSTANCE;
            case 1:
                int defaultValue = SeriesDetailActivity.DEFAULT_VALUE;
                SeriesDetailActivity activity = this.activity;
                activity.getClass();
                if (FeatureGate.INSTANCE.requireFeature(activity, ProFeature.DOWNLOADS)) {
                    // The coroutine receives the recording and the activity, and is cancelled
                    // together with the activity's lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QueueRecordingCoroutine(this.recording, activity, null));
                }
                return Unit.INSTANCE;
            default:
                int defaultValue2 = SeriesDetailActivity.DEFAULT_VALUE;
                SeriesDetailActivity activity2 = this.activity;
                activity2.getClass();
                // Every kind other than 0 and 1 lands here and deletes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecordingDeleteTask(this.recording, activity2, null));
                return Unit.INSTANCE;
        }
    }
}
