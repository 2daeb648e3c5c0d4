package app.tasks;

import de.melsaren.ui.PlayerActivity;

import java.util.Collection;
import java.util.Iterator;

import p2.Continuation;
import r2.ContinuationImpl;

public final class PlayerChannelsContinuation extends ContinuationImpl {

    public PlayerActivity target;

    public Object result;

    public int label;

    public Iterator iterator;

    public Collection channels;

    public final PlayerActivity activity;

    public PlayerChannelsContinuation(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.activity = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation before loadPlaylists is re-entered
        // with it.
        this.label |= Integer.MIN_VALUE;
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        return this.activity.loadPlaylists(this);
    }
}
