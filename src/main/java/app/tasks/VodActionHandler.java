/*
 * No-argument action bound to one category item of VodActivity. Kinds 0 and 2 open the item. Kind
 * 1 and the default first check the parental feature through FeatureGate and, when it is granted,
 * launch a job on the activity's lifecycle scope with the category name: VodRemoveJob for kind 1,
 * VodCheckContinuation otherwise.
 */
package app.tasks;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.ui.VodActivity;
import app.diag.LruCache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VodActionHandler extends Lambda implements Function0 {
    public final int kind;
    public final VodActivity activity;
    public final CategoryItem item;

    public VodActionHandler(VodActivity vodActivity, CategoryItem categoryItem, int i) {
        super(0);
        this.kind = i;
        this.activity = vodActivity;
        this.item = categoryItem;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        VodActivity vodActivity = this.activity;
        CategoryItem categoryItem = this.item;
        switch (this.kind) {
            case 0:
                VodActivity.openItem(vodActivity, categoryItem);
                break;
            case 1:
                // The category name is read before the gate check and is the only item data the
                // launched job receives.
                String id = categoryItem.cat.getName();
                LruCache lruCache = VodActivity.DEFAULT_CONFIG;
                vodActivity.getClass();
                // When requireFeature returns false nothing further happens here.
                if (FeatureGate.requireFeature(vodActivity, ProFeature.PARENTAL)) {
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(vodActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new VodRemoveJob(vodActivity, id).run(cont));
                    break;
                }
                break;
            case 2:
                VodActivity.openItem(vodActivity, categoryItem);
                break;
            default:
                String id2 = categoryItem.cat.getName();
                LruCache lruCache2 = VodActivity.DEFAULT_CONFIG;
                vodActivity.getClass();
                if (FeatureGate.requireFeature(vodActivity, ProFeature.PARENTAL)) {
                    // Covers kind 3 and any other value not listed above.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(vodActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VodCheckContinuation(vodActivity, id2, null));
                    break;
                }
                break;
        }
        return unit;
    }
}
