/*
 * Coroutine body that asks the RemoteActivity's RemoteClient for the favorite folders of one id
 * and completes with that result. invoke builds a fresh instance through create for each run and
 * starts invokeSuspend with Unit, so each launch gets its own continuation.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RemoteFetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity activity;

    public final long id;

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((RemoteFetchTask)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RemoteFetchTask(this.activity, this.id, continuation);
    }

    @Override
    public final Object invokeSuspend(Object suspendingSeasons) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in carries a failure, before any call is made.
        ResultKt.throwOnFailure(suspendingSeasons);
        RemoteClient remoteClient = this.activity.remoteClient;
        // Without a client the coroutine completes with null instead of a folder result; with one,
        // the call is made directly, with no suspension point in this body.
        if (remoteClient != null) {
            return remoteClient.getFavoriteFolders(new Long(this.id));
        } else {
            return null;
        }
    }

    public RemoteFetchTask(RemoteActivity remoteActivity, long id, Continuation continuation) {

        super(2, continuation);
        activity = remoteActivity;
        this.id = id;
    }
}
