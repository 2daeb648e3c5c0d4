/*
 * Action on an EpgGroup owned by a ChannelManager, with behaviour chosen by mode. Mode 0 selects
 * the group. Modes 2 and 3 both scroll to its category. Mode 1 and any other mode require the
 * PARENTAL feature, then launch RemoveItemContinuation or ChannelLookupTask respectively in the
 * host activity's lifecycleScope.
 */
package app.tasks;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelAction extends Lambda implements Function0 {
    public final ChannelManager owner;
    public final EpgGroup item;
    public final int mode;

    public ViewModelAction(ChannelManager owner, EpgGroup item, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                this.owner.onGroupSelected(this.item);
                return Unit.INSTANCE;
            }
            case 1: {
                // Only the group name is passed to the coroutine, read when invoke runs.
                String name = this.item.name;
                ChannelManager overlay = this.owner;
                de.melsaren.ui.HostActivity host = overlay.activity;
                // When requireFeature returns false, no coroutine is launched.
                if (FeatureGate.requireFeature(host, ProFeature.PARENTAL)) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(host), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveItemContinuation(overlay, name, null));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ChannelManager.scrollToCategory(this.owner, this.item);
                return Unit.INSTANCE;
            }
            // Mode 3 does exactly what mode 2 does.
            case 3: {
                ChannelManager.scrollToCategory(this.owner, this.item);
                return Unit.INSTANCE;
            }
            // Covers mode 4 and every other value outside 0 to 3.
            default: {
                String name = this.item.name;
                ChannelManager overlay = this.owner;
                de.melsaren.ui.HostActivity host = overlay.activity;
                if (FeatureGate.requireFeature(host, ProFeature.PARENTAL)) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(host), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChannelLookupTask(overlay, name, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
