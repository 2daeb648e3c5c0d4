package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

/**
 * Coroutine body that calls the remote client of the activity, if one is set.
 */
public final class RemoteStartCoroutine extends r2.i_2 implements x2.p_2 {
    public final RemoteActivity activity;

    public RemoteStartCoroutine(RemoteActivity activity, p2.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object l(Object continuation, Object completion) {
        // Creates a fresh instance bound to the same activity and runs it at once.
        return ((RemoteStartCoroutine) q(continuation, (p2.d_2) completion))
                .u(k2.k_2.a);
    }

    @Override
    public final p2.d_2 q(Object value, p2.d_2 completion) {
        return new RemoteStartCoroutine(activity, completion);
    }

    @Override
    public final Object u(Object obj) {
        Y2.d_2.I(obj);
        RemoteClient client = activity.remoteClient;
        // Returns null when the activity has no remote client set.
        return client != null ? client.getFavoriteFolders(null) : null;
    }
}
