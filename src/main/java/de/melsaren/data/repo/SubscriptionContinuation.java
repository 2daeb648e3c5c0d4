/*
 * Resumable state of syncVodEpg, keeping two longs and two references across suspensions.
 * invokeSuspend saves the resumed value and calls syncVodEpg again with this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.syncVodEpg.
public final class SubscriptionContinuation extends ContinuationImpl {

    long savedLong0;

    long savedLong1;

    Object result;

    Object savedRef0;

    Object savedRef1;

    int label;

    final ChannelRepository repository;

    public SubscriptionContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, while the lower bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncVodEpg(0L, 0L, this);
    }
}
