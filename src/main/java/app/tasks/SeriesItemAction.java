/*
 * Action for a series item in SeriesActivity. Both modes first call FeatureGate.requireFeature
 * with VOD_EXTRAS and do nothing further when it returns false. Mode 0 launches
 * SeriesFavoritesLoader in the activity's lifecycleScope; any other mode launches
 * SeriesResumeLoader the same way.
 */
package app.tasks;

import app.diag.LruCache;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.SeriesItemEntity;
import de.melsaren.ui.SeriesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SeriesItemAction extends Lambda implements Function0 {
    public final SeriesActivity activity;
    public final SeriesItemEntity entity;
    public final int mode;

    public SeriesItemAction(SeriesActivity activity, SeriesItemEntity entity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SeriesItemEntity entity = this.entity;
        SeriesActivity seriesActivity = this.activity;
        switch (mode) {
            case 0: {
                LruCache cache = SeriesActivity.categoryCache;
                if (FeatureGate.requireFeature(seriesActivity, ProFeature.VOD_EXTRAS)) {
                    // The coroutine block creates a new SeriesFavoritesLoader when it runs and
                    // passes it the continuation; the scope argument is not used.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(seriesActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SeriesFavoritesLoader(seriesActivity, entity).invoke(cont));
                }
                return unit;
            }
            default: {
                LruCache cache = SeriesActivity.categoryCache;
                if (FeatureGate.requireFeature(seriesActivity, ProFeature.VOD_EXTRAS)) {
                    // Any mode other than 0 reaches this branch.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(seriesActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SeriesResumeLoader(seriesActivity, entity, null));
                }
                return unit;
            }
        }
    }
}
