/*
 * Keeps two longs and two references of a suspended enrichSeriesFavorites call. invokeSuspend
 * saves the resumed value and calls enrichSeriesFavorites with this object to continue.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.enrichSeriesFavorites.
public final class EpgUpdateContinuation extends ContinuationImpl {

    long savedLong0;

    long savedLong1;

    Object result;

    Object savedRef0;

    Object savedRef1;

    int label;

    final ChannelRepository repository;

    public EpgUpdateContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the resumption; the rest of label keeps the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.repository.enrichSeriesFavorites(0L, 0L, this);
    }
}
