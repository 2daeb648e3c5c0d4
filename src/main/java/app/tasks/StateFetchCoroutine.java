/*
 * Coroutine body, in Kotlin's suspend-lambda form, that sends the command action=get_state through
 * the activity's remote client. invoke uses create to build a fresh instance bound to the given
 * continuation and runs it. The result is whatever sendCommand returns, or null when the activity
 * has no client.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity activity;

    public StateFetchCoroutine(RemoteActivity remoteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StateFetchCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateFetchCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any command is sent.
        ResultKt.throwOnFailure(obj);
        RemoteClient remoteClient = this.activity.remoteClient;
        return remoteClient != null ? remoteClient.sendCommand("action=get_state") : null;
    }
}
