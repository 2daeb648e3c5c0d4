/*
 * Coroutine body that sends one get_epg command for a single stream id through the activity's
 * RemoteClient and returns whatever sendCommand returns. invoke first calls create to get a fresh
 * copy that carries the same activity and stream id with the new continuation, then runs its
 * invokeSuspend with Unit.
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

/**
 * Coroutine that requests the EPG of a stream through the activity's [RemoteClient].
 */
public final class EpgLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity activity;
    public final long streamId;

    public EpgLoader(RemoteActivity remoteActivity, long streamIdVal, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.streamId = streamIdVal;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return ((EpgLoader) create((CoroutineScope) a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EpgLoader(this.activity, this.streamId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outerResult) {
        Object coroutineSuspendedInner = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(outerResult);
        RemoteClient session = this.activity.remoteClient;
        // A null remoteClient makes the coroutine result null, and nothing is sent; for stream id
        // 42 the command text is action=get_epg&streamId=42.
        return session != null ? session.sendCommand("action=get_epg&streamId=" + this.streamId) : null;
    }
}
