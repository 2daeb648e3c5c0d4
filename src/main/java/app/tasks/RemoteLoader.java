/*
 * Coroutine body that asks the activity's RemoteClient to run setMembership over the stored range
 * with false as the flag. It completes with the RemoteResponse, or with null when the activity has
 * no client. It never suspends: invokeSuspend runs straight through and returns the response as
 * the coroutine's result.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.remote.RemoteResponse;
import de.melsaren.ui.RemoteActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class RemoteLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoteActivity activity;
    public final long rangeStart;
    public final long rangeEnd;

    public RemoteLoader(RemoteActivity activity, long rangeStart, long rangeEnd, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance bound to the given continuation through create,
        // then runs it with Unit as the resume value.
        return ((RemoteLoader) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long rangeEnd = this.rangeEnd;
        return new RemoteLoader(this.activity, this.rangeStart, rangeEnd, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any remote call is
        // made.
        ResultKt.throwOnFailure(obj);
        RemoteClient remoteClient = this.activity.remoteClient;

        RemoteResponse response = null;

        if (remoteClient != null) {
            long rangeEnd = this.rangeEnd;
            response = remoteClient.setMembership(this.rangeStart, rangeEnd, false);
        }
        Object obj3 = response;

        return obj3;
    }
}
