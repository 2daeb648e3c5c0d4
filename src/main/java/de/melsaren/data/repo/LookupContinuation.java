/*
 * Resumable state of getEnabledChannels, holding only label and result. invokeSuspend records the
 * value and calls getEnabledChannels again with this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.getEnabledChannels.
public final class LookupContinuation extends ContinuationImpl {

    int label;

    Object result;

    final ChannelRepository repository;

    public LookupContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getEnabledChannels(this);
    }
}
