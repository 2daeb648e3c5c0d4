/*
 * Coroutine body that asks the activity's remote client for its state and returns the reply, or
 * null when the activity has no client. invoke builds a fresh instance bound to the same activity
 * through create and runs it at once with Unit, so each call gets its own continuation.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FetchRemoteStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity activity;

    public FetchRemoteStateCoroutine(RemoteActivity remoteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((FetchRemoteStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchRemoteStateCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A resume value that carries a failure is rethrown here, before any request is sent.
        ResultKt.throwOnFailure(obj);
        // The client is read when the body runs, not when the coroutine is built, so a client set
        // or cleared in between is honored.
        RemoteClient remoteClient = this.activity.remoteClient;
        // sendCommand is called as a plain method with no continuation, so the body finishes in
        // one step without suspending.
        return remoteClient != null ? remoteClient.sendCommand("action=get_state") : null;
    }
}
