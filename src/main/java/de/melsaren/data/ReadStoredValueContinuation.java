package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PlaybackStore.readStoredValue
public final class ReadStoredValueContinuation extends ContinuationImpl {
    final PlaybackStore this$0;
    int label;
    Object result;

    public ReadStoredValueContinuation(PlaybackStore repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags a resume from this state; the OR leaves the lower label bits
        // unchanged for readStoredValue.
        this.label |= 0x80000000;
        return this.this$0.readStoredValue(this);
    }
}
