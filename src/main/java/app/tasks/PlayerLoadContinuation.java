/*
 * Continuation for PlayerActivity.loadPlayerData, holding its label, saved locals and resume value
 * between suspensions.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerLoadContinuation extends ContinuationImpl {
    public int label;
    public final PlayerActivity activity;
    public PlayerActivity activity2;
    public String query;
    public Object result;

    public PlayerLoadContinuation(PlayerActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resuming, so loadPlayerData restores state from
        // it instead of starting a new call with the null argument.
        this.label |= Integer.MIN_VALUE;
        return PlayerActivity.loadPlayerData(this.activity, null, this);
    }
}
