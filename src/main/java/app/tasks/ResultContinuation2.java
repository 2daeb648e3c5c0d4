/*
 * Holds the suspended state of EpgOverlay.load: the saved fields carry its locals across a
 * suspension, and resuming re-enters load with this object.
 */
package app.tasks;

public final class ResultContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final EpgOverlay overlay;

    public EpgOverlay savedOverlay;

    public long savedValue;

    public int label;

    public Object result;

    public ResultContinuation2(EpgOverlay overlay, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.overlay = overlay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as a resumption for load.
        this.label |= Integer.MIN_VALUE;
        return EpgOverlay.load(this.overlay, null, 0L, this);
    }
}
