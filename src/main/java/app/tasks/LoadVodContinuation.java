/*
 * Continuation state for VodActivity.loadVod: when resumed it stores the value and calls that
 * function again, passing itself so the stored result and flags are available to it.
 */
package app.tasks;

import de.melsaren.ui.VodActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadVodContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public final VodActivity activity;
    public VodActivity activity2;

    public LoadVodContinuation(VodActivity vodActivity, Continuation continuation) {
        super(continuation);
        this.activity = vodActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of flags as they were.
        this.flags |= Integer.MIN_VALUE;
        return VodActivity.loadVod(this.activity, null, this);
    }
}
