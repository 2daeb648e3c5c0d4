/*
 * Resumable state of getRecommendedVods, with one long slot and one reference slot kept between
 * suspensions. invokeSuspend stores the resumed value and calls getRecommendedVods again with this
 * object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.getRecommendedVods.
public final class CategoryRefreshContinuation extends ContinuationImpl {

    long savedLong0;

    Object savedRef0;

    int label;

    Object result;

    final ChannelRepository repository;

    public CategoryRefreshContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the sign bit of label flags a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getRecommendedVods(this);
    }
}
