/*
 * Runs as a coroutine body that sends one set_transfer command through the activity's RemoteClient
 * and returns its RemoteResponse. It returns null when the activity has no client. invoke builds a
 * fresh instance through create and runs invokeSuspend on it, so each launch starts from the
 * captured arguments. The epg and logo flags are shared Ref.BooleanRef holders read only when the
 * command is built, so changes made before the body runs are included.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.remote.RemoteResponse;
import de.melsaren.ui.RemoteActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

public final class StreamTransferJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super RemoteResponse>, Object> {
    public final RemoteActivity activity;
    public final long streamId;
    public final long srcStreamId;
    public final Ref.BooleanRef epg;
    public final Ref.BooleanRef logo;

    public StreamTransferJob(RemoteActivity remoteActivity, long streamId, long srcStreamId, Ref.BooleanRef epg, Ref.BooleanRef logo, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.streamId = streamId;
        this.srcStreamId = srcStreamId;
        this.epg = epg;
        this.logo = logo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super RemoteResponse> continuation) {
        return ((StreamTransferJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        Ref.BooleanRef epg = this.epg;
        Ref.BooleanRef logo = this.logo;
        return new StreamTransferJob(this.activity, this.streamId, this.srcStreamId, epg, logo, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, instead of sending the command.
        ResultKt.throwOnFailure(obj);
        RemoteClient remoteClient = this.activity.remoteClient;
        if (remoteClient != null) {
            // Flags become 1 or 0. For example, streamId 5, srcStreamId 7, epg on and logo off
            // gives action=set_transfer&streamId=5&srcStreamId=7&epg=1&logo=0.
            return remoteClient.sendCommand("action=set_transfer&streamId=" + this.streamId + "&srcStreamId=" + this.srcStreamId + "&epg=" + (this.epg.element ? 1 : 0) + "&logo=" + (this.logo.element ? 1 : 0));
        }
        return null;
    }
}
