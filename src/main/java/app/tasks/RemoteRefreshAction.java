/*
 * Does nothing unless at least one of the two shared flags is set. When one is, it launches a
 * coroutine on the activity's lifecycle scope that runs RemoteDisconnectAction with the title,
 * time range and both flag refs.
 */
package app.tasks;

import de.melsaren.ui.RemoteActivity;

/**
 * Launches [RemoteRefreshCoroutine] when at least one of the two flags is set.
 */
public final class RemoteRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.internal.Ref.BooleanRef flagA;
    public final kotlin.jvm.internal.Ref.BooleanRef flagB;
    public final RemoteActivity activity;
    public final String title;
    public final long fromMs;
    public final long toMs;

    public RemoteRefreshAction(long fromMs, long toMs, RemoteActivity remoteActivity, String title, kotlin.jvm.internal.Ref.BooleanRef first, kotlin.jvm.internal.Ref.BooleanRef second) {
        super(0);
        this.flagA = first;
        this.flagB = second;
        this.activity = remoteActivity;
        this.title = title;
        this.fromMs = fromMs;
        this.toMs = toMs;
    }

    @Override
    public final Object invoke() {
        // The refs are read when invoked, not when constructed, so toggles made after this object
        // was created still count.
        if (this.flagA.element || this.flagB.element) {
            androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity);
            // The lifecycle scope cancels the job when the activity is destroyed. The flag refs
            // themselves are passed on, not copies of their values.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> new RemoteDisconnectAction(this.activity, this.title, this.fromMs, this.toMs, this.flagA, this.flagB).run(cont));
        }
        return kotlin.Unit.INSTANCE;
    }
}
