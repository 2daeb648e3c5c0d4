package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.getSeriesItemsSorted.
public final class LocalizeContinuation extends ContinuationImpl {

    int label;

    Object result;

    final ChannelRepository repository;

    public LocalizeContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label; the lower bits stay as they are.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L and returns the result of getSeriesItemsSorted unwrapped.
        return this.repository.getSeriesItemsSorted(0L, this);
    }
}
