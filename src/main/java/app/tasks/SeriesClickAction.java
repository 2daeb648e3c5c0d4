package app.tasks;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.SeriesActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click actions for a category in the [SeriesActivity].
 */
public final class SeriesClickAction extends Lambda implements Function0 {
    public final int mode;
    public final SeriesActivity activity;
    public final CatItem catItem;

    public SeriesClickAction(SeriesActivity seriesActivity, CatItem catItem, int mode) {
        super(0);
        this.mode = mode;
        this.activity = seriesActivity;
        this.catItem = catItem;
    }

    // Modes 0 and 2 scroll to the category; mode 1 and the default launch a
    // coroutine for the category name once the parental feature is granted.
    @Override
    public final Object invoke() {
        // Always returns Unit. The result says nothing about the outcome of the feature check.
        Unit returnValue = Unit.INSTANCE;
        SeriesActivity seriesActivity = this.activity;
        CatItem catItem = this.catItem;
        switch (mode) {
        case 0:
            SeriesActivity.scrollToCategory(seriesActivity, catItem);
            break;
        case 1:
            {
                // The name is read before the feature check, so catItem.cat must be set even when
                // access is denied.
                String cid2 = catItem.cat.getName();
                ProFeature feature = ProFeature.PARENTAL;
                // When requireFeature returns false, nothing runs. Mode 1 passes a
                // SeriesFavouriteRemoveAction, while the default passes a SeriesLoader.
                if (FeatureGate.requireFeature(seriesActivity, feature)) {
                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(seriesActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                             kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SeriesFavouriteRemoveAction(seriesActivity,
                                     cid2).run(cont));
                }
                break;
            }
        case 2:
            // Mode 2 behaves exactly like mode 0.
            SeriesActivity.scrollToCategory(seriesActivity, catItem);
            break;
        default:
            {
                String cid = catItem.cat.getName();
                ProFeature feature2 = ProFeature.PARENTAL;
                if (FeatureGate.requireFeature(seriesActivity, feature2)) {
                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(seriesActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                             kotlinx.coroutines.CoroutineStart.DEFAULT,
                             new SeriesLoader(seriesActivity, cid, null));
                }
                break;
            }
        }
        return returnValue;
    }
}
