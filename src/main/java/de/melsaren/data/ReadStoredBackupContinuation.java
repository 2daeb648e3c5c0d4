package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PlaybackStore.readStoredBackup
public final class ReadStoredBackupContinuation extends ContinuationImpl {
    final PlaybackStore this$0;
    int label;
    Object result;

    public ReadStoredBackupContinuation(PlaybackStore repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.readStoredBackup(this);
    }
}
