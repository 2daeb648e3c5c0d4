package app.tasks;

import de.melsaren.ui.PlayerActivity;

/**
 * Holds the state of PlayerActivity.loadPlayerState while it is suspended. The L$ fields keep its
 * locals.
 */
public final class PlayerStateContinuation extends r2.c_2 {
    public PlayerActivity L$0;
    public Object L$1;
    public Object L$2;
    public PlayerActivity L$3;
    public Object result;
    public int label;
    public final PlayerActivity this$0;

    public PlayerStateContinuation(PlayerActivity playerActivity, p2.d_2 continuation) {
        this.this$0 = playerActivity;
        super(continuation);
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption.
        this.label |= 0x80000000;
        // Calls loadPlayerState again with this object, which carries the saved label and locals.
        return this.this$0.loadPlayerState(null, this);
    }
}
