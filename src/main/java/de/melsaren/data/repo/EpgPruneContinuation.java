/*
 * Resumable state of updatePositions, with one int slot and two reference slots. invokeSuspend
 * stores the resumed value and calls updatePositions again with this object as the continuation.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.updatePositions.
public final class EpgPruneContinuation extends ContinuationImpl {

    int label;

    int savedInt0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    final ChannelRepository repository;

    public EpgPruneContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updatePositions(null, this);
    }
}
