/*
 * Holds label and result for a suspended getCategoryOrders call. When resumed, it records the
 * value and calls getCategoryOrders again with itself as the continuation.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.getCategoryOrders.
public final class ChannelDeleteContinuation extends ContinuationImpl {

    int label;

    Object result;

    final ChannelRepository repository;

    public ChannelDeleteContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCategoryOrders(0L, null, this);
    }
}
