package de.melsaren.data;

/**
 * Suspension state for readResumeMap; label and result carry its progress from one resume to the
 * next.
 */
public final class JStepContinuation extends continuations.ContinuationImpl {
    int label;
    Object result;
    final PlaybackStore store;

    public JStepContinuation(PlaybackStore store, coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.store.readResumeMap(this);
    }
}
