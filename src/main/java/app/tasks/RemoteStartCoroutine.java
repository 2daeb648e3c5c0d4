/*
 * Suspend lambda owned by a RemoteActivity. invoke builds a fresh instance through create and runs
 * it at once, and invokeSuspend reads remoteClient and asks it for favorite folders.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

/**
 * Coroutine body that calls the remote client of the activity, if one is set.
 */
public final class RemoteStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RemoteActivity activity;

    public RemoteStartCoroutine(RemoteActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object continuation, Object completion) {
        // Each call gets its own instance from create, so one object is never resumed by two
        // launches.
        return ((RemoteStartCoroutine) create(continuation, (kotlin.coroutines.Continuation) completion))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RemoteStartCoroutine(activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried in the incoming result is rethrown before the client is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        RemoteClient client = activity.remoteClient;
        // Returns null without a client; otherwise getFavoriteFolders is called with a null
        // argument and its value is returned.
        return client != null ? client.getFavoriteFolders(null) : null;
    }
}
