/*
 * Resumable state of refreshChannelById, with one reference slot. invokeSuspend stores the resumed
 * value and calls refreshChannelById again with this object as the continuation.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.refreshChannelById.
public final class StatsContinuation extends ContinuationImpl {

    Object result;

    Object savedRef0;

    int label;

    final ChannelRepository repository;

    public StatsContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshChannelById(0L, 0L, this);
    }
}
