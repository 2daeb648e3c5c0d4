/*
 * Click listener for two VOD detail actions chosen by kind. Kind 0 launches VodFavoriteToggle in
 * the activity's lifecycle scope when the feature gate allows it. Every other kind launches
 * RecordingDeleter there.
 */
package app.tasks;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.VodDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VodExtrasClickHandler implements View.OnClickListener {
    public final VodDetailActivity activity;
    public final int kind;

    public VodExtrasClickHandler(VodDetailActivity vodDetailActivity, int kind) {
        this.kind = kind;
        this.activity = vodDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        VodDetailActivity vodDetailActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int requestCode = VodDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(vodDetailActivity, "this$0");
                FeatureGate.INSTANCE.getClass();
                // requireFeature runs first, so the gate is consulted even for a non-positive
                // streamId; the toggle starts only when it returns true and the id is positive.
                if (FeatureGate.requireFeature(vodDetailActivity, ProFeature.VOD_EXTRAS) && vodDetailActivity.streamId > 0) {
                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(vodDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VodFavoriteToggle(vodDetailActivity, null));
                    return;
                }
                return;
            }
            default: {
                int requestCode = VodDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(vodDetailActivity, "this$0");
                // This branch checks neither streamId nor the feature gate, so every click starts
                // a deleter.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(vodDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecordingDeleter(vodDetailActivity, null));
                return;
            }
        }
    }
}
