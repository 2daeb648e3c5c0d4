package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

/**
 * Coroutine body that sends a zap command to the remote with the given channel delta.
 */
public final class RemoteZapCoroutine extends r2.i_2 implements x2.p_2 {
    public final RemoteActivity activity;
    public final int delta;

    public RemoteZapCoroutine(RemoteActivity remoteActivity, int delta, p2.d_2 continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.delta = delta;
    }

    @Override
    public final Object l(Object coroutineScope, Object continuation) {
        return ((RemoteZapCoroutine) this.q((H2.x_2) coroutineScope, (p2.d_2) continuation)).u(k2.k_2.a);
    }

    @Override
    public final p2.d_2 q(Object object, p2.d_2 continuation) {
        // Each call gets a new instance bound to the new continuation, with the same activity and
        // delta.
        return new RemoteZapCoroutine(this.activity, this.delta, continuation);
    }

    @Override
    public final Object u(Object object) {
        Object obj;
        Y2.d_2.I(object);
        RemoteClient remoteClient = this.activity.remoteClient;
        // Without a client no command is sent and the result is null.
        if (remoteClient != null) {
            // The delta is sent as decimal text. A delta of -1 gives "action=zap&delta=-1".
            obj = remoteClient.sendCommand("action=zap&delta=" + this.delta);
        }
        else {
            obj = null;
        }

        return obj;
    }
}
