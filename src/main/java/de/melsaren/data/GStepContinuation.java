/*
 * Continuation for a suspended PlaybackStore.readResumePosition call. It carries two long keys and
 * a value across the suspension. On resume it stores the result, sets the label flag and calls
 * readResumePosition again with 0L, 0L and itself.
 */
package de.melsaren.data;

public final class GStepContinuation extends continuations.ContinuationImpl {
    long firstKey;
    long secondKey;
    Object value;
    int label;
    Object result;
    final PlaybackStore store;

    public GStepContinuation(PlaybackStore store, coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.store.readResumePosition(0L, 0L, this);
    }
}
