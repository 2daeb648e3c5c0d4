/*
 * Coroutine body that asks the remote activity's RemoteClient to import favorites under the stored
 * name, and returns that call's result. create builds a fresh copy with the same activity and name
 * for each launch. invoke creates one and runs its body directly; the body itself has no
 * suspension point.
 */
package app.tasks;

import kotlinx.coroutines.CoroutineScope;
import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoteFetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoteActivity activity;

    public final String name;

    public RemoteFetchContinuation(RemoteActivity remoteActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.name = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoteFetchContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoteFetchContinuation(this.activity, this.name, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed earlier result is rethrown here, before the client is read.
        kotlin.ResultKt.throwOnFailure(obj);
        RemoteClient remoteClient = this.activity.remoteClient;
        // With no client, the coroutine completes with null instead of failing.
        if (remoteClient != null) {
            return remoteClient.importFavorites(this.name);
        }
        return null;
    }
}
