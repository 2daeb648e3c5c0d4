package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.loadChannelsByIds.
public final class SeriesSeasonContinuation extends ContinuationImpl {

    long savedLong0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    int label;

    final ChannelRepository repository;

    public SeriesSeasonContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping the lower bits.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L and null and returns the result of loadChannelsByIds unwrapped.
        return this.repository.loadChannelsByIds(0L, null, this);
    }
}
