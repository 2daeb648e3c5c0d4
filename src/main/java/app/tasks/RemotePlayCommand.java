/*
 * Runs as a coroutine body that asks the activity's remote client to play one channel. create
 * builds a fresh instance carrying the same activity and channel, and invoke runs that instance's
 * body directly. The body makes one sendCommand call and returns its result, so the coroutine
 * finishes without suspending here.
 */
package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

public final class RemotePlayCommand extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RemoteActivity activity;
    public final ChannelEntity channel;

    public RemotePlayCommand(RemoteActivity remoteActivity, ChannelEntity channelEntity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.channel = channelEntity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object room, kotlin.coroutines.Continuation status) {
        return new RemotePlayCommand(activity, channel, status);
    }

    @Override
    public final Object invoke(Object tracker, Object room) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // fail.
        return ((RemotePlayCommand) create((kotlinx.coroutines.CoroutineScope) tracker, (kotlin.coroutines.Continuation) room)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any command is sent.
        kotlin.ResultKt.throwOnFailure(result);
        RemoteClient remoteClient = this.activity.remoteClient;
        // Stream id 42 gives "action=play&streamId=42". A missing remoteClient skips the send and
        // yields null.
        return remoteClient != null ? remoteClient.sendCommand("action=play&streamId=" + this.channel.getStreamId()) : null;
    }
}
