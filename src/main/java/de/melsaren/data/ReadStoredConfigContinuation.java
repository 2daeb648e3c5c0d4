package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PlaybackStore.readStoredConfig
public final class ReadStoredConfigContinuation extends ContinuationImpl {
    final PlaybackStore this$0;
    int label;
    Object result;

    public ReadStoredConfigContinuation(PlaybackStore repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.readStoredConfig(this);
    }
}
