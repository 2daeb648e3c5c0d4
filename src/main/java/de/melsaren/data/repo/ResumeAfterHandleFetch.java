/*
 * Keeps the paused state of ChannelRepository.updatePlaylist: one int slot, three object slots and
 * the label word. On resumption, invokeSuspend stores the incoming value and calls updatePlaylist
 * again, passing itself as the continuation.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#updatePlaylist} */
public final class ResumeAfterHandleFetch extends ContinuationImpl {
    Object result;
    int label;
    int savedInt0;
    final ChannelRepository repository;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;

    public ResumeAfterHandleFetch(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 makes label negative, e.g. 2 becomes -2147483646, before updatePlaylist
        // is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updatePlaylist(0L, null, null, 0, this);
    }
}
