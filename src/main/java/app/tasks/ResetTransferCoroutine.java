/*
 * Sends a reset_transfer command for one stream through RemoteActivity's RemoteClient when
 * launched as a coroutine. create copies the activity and stream id into a fresh instance for each
 * run. invoke returns sendCommand's result, or null when no client is set.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResetTransferCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoteActivity activity;
    public final long streamId;

    public ResetTransferCoroutine(RemoteActivity activity, long streamId, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.streamId = streamId;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        RemoteClient remoteClient = activity.remoteClient;
        if (remoteClient == null) {
            // Without a remote client nothing is sent, and the coroutine completes with null.
            return null;
        }
        // Example: streamId 42 produces "action=reset_transfer&streamId=42".
        String command = "action=reset_transfer&streamId=" + streamId;
        Object obj2 = remoteClient.sendCommand(command);
        return obj2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ResetTransferCoroutine(activity, streamId, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ResetTransferCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }
}
