package app.tasks;

import de.melsaren.ui.PlayerActivity;

public final class PlayerContinuation extends r2.c_2 {
    public Object result;
    public int suspendFlags;
    public PlayerActivity savedActivity;
    public long savedPosition;
    public final PlayerActivity activity;

    public PlayerContinuation(PlayerActivity activity, p2.d_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The high bit is set before re-entering loadEpgNow with this continuation.
        this.suspendFlags |= Integer.MIN_VALUE;
        int companionState = PlayerActivity.companionState;
        return activity.loadEpgNow(this);
    }
}
