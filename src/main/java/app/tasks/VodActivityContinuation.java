/*
 * Holds the suspension state of VodActivity.loadingView across suspension points: label, the
 * result and saved locals such as keys, items and input. invokeSuspend records the value it is
 * resumed with and re-enters loadingView with this continuation.
 */
package app.tasks;

import de.melsaren.ui.VodActivity;

import java.util.Collection;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VodActivityContinuation extends ContinuationImpl {
    public Set keys;

    public int label;
    public Object result;
    public final VodActivity activity;
    public Object input;
    public Collection items;

    public VodActivityContinuation(VodActivity vodActivity, Continuation continuation) {
        super(continuation);
        this.activity = vodActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit of label follows the Kotlin continuation convention for marking a
        // resumption, as opposed to a first call.
        this.label |= Integer.MIN_VALUE;
        return VodActivity.loadingView(this.activity, null, this);
    }
}
