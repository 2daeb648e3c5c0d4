/*
 * Resume state for EpgOverlay.loadChannelList: the label, two saved values and the last result.
 * Resuming stores the result, sets the top bit of label to mark a resume, and calls
 * loadChannelList again with this object.
 */
package app.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public EpgOverlay L$0;
    public String L$1;
    public int label;
    public Object result;
    public final EpgOverlay this$0;

    public ResultContinuation(EpgOverlay epgOverlay, Continuation continuation) {
        super(continuation);
        this.this$0 = epgOverlay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EpgOverlay.loadChannelList(this.this$0, null, this);
    }
}
