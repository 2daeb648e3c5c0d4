/*
 * Resumable state of recordWatchStat, keeping four longs and one reference between suspensions.
 * invokeSuspend saves the resumed value and calls recordWatchStat again with this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.recordWatchStat.
public final class TimeWindowContinuation extends ContinuationImpl {

    long savedLong0;

    long savedLong1;

    long savedLong2;

    long savedLong3;

    Object result;

    Object savedRef0;

    int label;

    final ChannelRepository repository;

    public TimeWindowContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the resumption, leaving the lower bits for the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.repository.recordWatchStat(0L, 0L, 0L, this);
    }
}
