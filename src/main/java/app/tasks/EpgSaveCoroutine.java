/*
 * A coroutine body that records one EPG programme as the current entry for a channel and then asks
 * the activity's view model to refresh that channel. invoke builds a fresh copy through create
 * with the given continuation and runs invokeSuspend on it at once. The body has no suspension
 * point, so it finishes in a single pass and returns Unit.
 */
package app.tasks;

import de.melsaren.data.local.EpgProgrammeEntity;
import de.melsaren.ui.RemoteActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EpgSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity activity;
    public final EpgProgrammeEntity programme;
    public final long channelId;

    public EpgSaveCoroutine(RemoteActivity activity, long channelId, EpgProgrammeEntity programme,
            Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.channelId = channelId;
        this.programme = programme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EpgSaveCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpgSaveCoroutine(this.activity, this.channelId, this.programme, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure result, before any activity state
        // is touched.
        ResultKt.throwOnFailure(obj);

        long channelId = this.channelId;
        EpgProgrammeEntity programme = this.programme;

        // Keyed by the boxed channel id, so a newer programme replaces any earlier entry for the
        // same channel; the map write happens before the refresh request below.
        this.activity.progressMap.put(new Long(channelId), new TitledTimeRange(programme.getTitle(),
                programme.getStart(), programme.getStop()));

        RemoteActivity remoteActivity = this.activity;
        remoteActivity.getViewModel().refreshChannel(channelId);

        return Unit.INSTANCE;
    }
}
