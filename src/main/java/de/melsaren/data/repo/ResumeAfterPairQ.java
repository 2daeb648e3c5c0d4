/*
 * Continuation for ChannelRepository.createPlaylist holding one object slot beside result and
 * label. On resumption it stores the value, sets the sign bit of label and calls createPlaylist
 * with two nulls and this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#createPlaylist} */
public final class ResumeAfterPairQ extends ContinuationImpl {
    Object result;
    int label;
    final ChannelRepository repository;
    Object savedObject0;

    public ResumeAfterPairQ(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The return value, including any suspension marker, goes straight back to the caller.
        return this.repository.createPlaylist(null, null, this);
    }
}
