package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import p2.Continuation;
import r2.ContinuationImpl;

public final class PlayerChannelContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ChannelEntity channel;

    public final PlayerActivity activity;

    public PlayerChannelContinuation(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.activity = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation before resolveChannelName is
        // re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return PlayerActivity.resolveChannelName(this.activity, null, this);
    }
}
