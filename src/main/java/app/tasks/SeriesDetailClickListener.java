/*
 * Handles two clicks on the series detail screen, both gated on the VOD_EXTRAS feature. Kind 0
 * launches SeriesMarkWatchedJob only when the gate passes and the series id is positive. Any other
 * kind plays the first episode directly when the feature is not allowed, and launches
 * SeriesRefetchJob when it is.
 */
package app.tasks;

import android.view.View;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.SeriesDetailActivity;

public final class SeriesDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final SeriesDetailActivity activity;

    public SeriesDetailClickListener(SeriesDetailActivity seriesDetailActivity, int kind) {
        this.kind = kind;
        this.activity = seriesDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        final SeriesDetailActivity seriesDetailActivity = this.activity;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seriesDetailActivity, "this$0");
                FeatureGate featureGate = FeatureGate.INSTANCE;
                ProFeature proFeature = ProFeature.VOD_EXTRAS;
                featureGate.getClass();
                // requireFeature is given the activity and runs first. The series id is checked
                // only after the gate passes, because of short-circuit evaluation.
                if (FeatureGate.requireFeature(seriesDetailActivity, proFeature) && seriesDetailActivity.seriesId > 0) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(seriesDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SeriesMarkWatchedJob(seriesDetailActivity, null));
                }
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seriesDetailActivity, "this$0");
                FeatureGate featureGate2 = FeatureGate.INSTANCE;
                ProFeature proFeature2 = ProFeature.VOD_EXTRAS;
                featureGate2.getClass();
                // isAllowed takes no activity and is only queried here; when it returns false,
                // playback starts directly.
                if (!FeatureGate.isAllowed(proFeature2)) {
                    seriesDetailActivity.playFirstEpisode();
                } else {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(seriesDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SeriesRefetchJob(seriesDetailActivity, null));
                }
                break;
        }
    }
}
