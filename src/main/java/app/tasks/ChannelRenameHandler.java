/*
 * Handles a channel name by launching a coroutine on the player activity's lifecycle scope. That
 * coroutine runs a ChannelSwitchJob with the name, the captured channel entity and the enabled
 * flag. invoke returns Unit right after the launch, and the job is cancelled together with the
 * activity's lifecycle scope.
 */
package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
public final class ChannelRenameHandler extends Lambda implements Function1 {

    public final PlayerActivity activity;

    public final ChannelEntity entity;

    public final boolean enabled;

    public ChannelRenameHandler(PlayerActivity playerActivity, ChannelEntity channelEntity, boolean z) {
        super(1);
        this.activity = playerActivity;
        this.entity = channelEntity;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        String name = (String) obj;
        // A null name throws here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(name, "name");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        // Each call starts a new job and cancels none of the earlier ones, so two quick calls run
        // two separate switch jobs.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope2, cont) -> new ChannelSwitchJob(this.activity, name, this.entity, this.enabled).run(cont));
        return Unit.INSTANCE;
    }
}
