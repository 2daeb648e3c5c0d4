/*
 * Resumable state of addFavGroupMember, keeping two longs and two references between suspensions.
 * invokeSuspend records the resumed value and calls addFavGroupMember again with this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.addFavGroupMember.
public final class ImportCountContinuation extends ContinuationImpl {

    long savedLong0;

    long savedLong1;

    Object result;

    Object savedRef0;

    Object savedRef1;

    int label;

    final ChannelRepository repository;

    public ImportCountContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption; the lower bits still hold the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.repository.addFavGroupMember(0L, null, 0L, false, this);
    }
}
