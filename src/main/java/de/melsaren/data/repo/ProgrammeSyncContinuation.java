package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.loadSeriesItemsByKey.
public final class ProgrammeSyncContinuation extends ContinuationImpl {

    int label;

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    Object savedRef3;

    final ChannelRepository repository;

    public ProgrammeSyncContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L; the result of loadSeriesItemsByKey goes back unwrapped.
        return this.repository.loadSeriesItemsByKey(0L, this);
    }
}
