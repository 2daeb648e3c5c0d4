/*
 * Holds the state EqualizerPresenter.refresh needs between suspensions. When resumed, it stores
 * the result, sets the top bit of label while keeping its lower bits, and calls refresh again with
 * itself.
 */
package app.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class PresetContinuation extends ContinuationImpl {
    public EqualizerPresenter L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final EqualizerPresenter this$0;

    public PresetContinuation(EqualizerPresenter equalizerPresenter, Continuation continuation) {
        super(continuation);
        this.this$0 = equalizerPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(this);
    }
}
