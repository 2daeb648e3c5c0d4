/*
 * Coroutine body that sends a zap command carrying a channel step to the activity's remote client.
 * It returns the client's reply, or null when there is no client.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

public final class RemoteZapCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RemoteActivity activity;
    public final int delta;

    public RemoteZapCoroutine(RemoteActivity remoteActivity, int delta, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.delta = delta;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation builds a fresh instance bound to the given continuation and runs it at
        // once; the scope argument is only cast, not stored.
        return ((RemoteZapCoroutine) this.create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        return new RemoteZapCoroutine(this.activity, this.delta, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object obj;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(object);
        RemoteClient remoteClient = this.activity.remoteClient;
        if (remoteClient != null) {
            // sendCommand gets no continuation, so it runs as a plain call on whatever thread
            // executes this coroutine; delta -1 gives "action=zap&delta=-1".
            obj = remoteClient.sendCommand("action=zap&delta=" + this.delta);
        }
        else {
            obj = null;
        }

        return obj;
    }
}
