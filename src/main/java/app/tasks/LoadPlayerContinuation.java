/*
 * Continuation state for PlayerActivity.fetchEpgItems: when resumed it stores the value and calls
 * that function again, passing itself so the stored result and flags are available to it.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPlayerContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public final PlayerActivity activity;

    public LoadPlayerContinuation(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.activity = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of flags as they were.
        this.flags |= Integer.MIN_VALUE;
        return PlayerActivity.fetchEpgItems(this.activity, null, 0L, this);
    }
}
