/*
 * Resumable state of setFavMember, with three longs and one reference. invokeSuspend stores the
 * resumed value and calls setFavMember again with this object as the continuation.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.setFavMember.
public final class TagSyncContinuation extends ContinuationImpl {

    long savedLong0;

    long savedLong1;

    long savedLong2;

    Object result;

    Object savedRef0;

    int label;

    final ChannelRepository repository;

    public TagSyncContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.setFavMember(0L, 0L, 0L, false, this);
    }
}
