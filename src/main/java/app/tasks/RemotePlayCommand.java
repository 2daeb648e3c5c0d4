package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

/**
 * This coroutine body sends a single play command for one channel.
 */
public final class RemotePlayCommand extends r2.i_2 implements x2.p_2 {
    public final RemoteActivity activity;
    public final ChannelEntity channel;

    public RemotePlayCommand(RemoteActivity remoteActivity, ChannelEntity channelEntity, p2.d_2 continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.channel = channelEntity;
    }

    @Override
    public final p2.d_2 q(Object room, p2.d_2 status) {
        return new RemotePlayCommand(activity, channel, status);
    }

    @Override
    public final Object l(Object tracker, Object room) {
        return ((RemotePlayCommand) q((H2.x_2) tracker, (p2.d_2) room)).u(k2.k_2.a);
    }

    @Override
    public final Object u(Object result) {
        q2.a_2 coroutineSingletons = q2.a_2.COROUTINE_SUSPENDED;
        Y2.d_2.I(result);
        RemoteClient remoteClient = this.activity.remoteClient;
        // If remoteClient is not set, nothing is sent and the result is null. For example, stream
        // id 42 sends "action=play&streamId=42".
        return remoteClient != null ? remoteClient.sendCommand("action=play&streamId=" + this.channel.getStreamId()) : null;
    }
}
