/*
 * Holds the resumption state of the suspending getNowPlaying call on a PlayerActivity. On resume,
 * invokeSuspend stores the value in result, sets the sign bit of label, and calls getNowPlaying
 * again with a null first argument and this frame as the continuation.
 */
package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerContinuation2 extends ContinuationImpl {
    public final PlayerActivity activity;
    public ChannelEntity channel;
    public PlayerActivity playerRef;
    public Object result;
    public int label;

    public PlayerContinuation2(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.activity = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        return this.activity.getNowPlaying(null, this);
    }
}
