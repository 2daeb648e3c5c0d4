/*
 * Continuation for ChannelRepository.loadChannelsWithEpg holding one object slot besides result
 * and label. When resumed, it stores the value, sets the sign bit of label and calls
 * loadChannelsWithEpg(0L, this).
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#loadChannelsWithEpg} */
public final class ResumeAfterLongI extends ContinuationImpl {
    Object result;
    int label;
    /**
     * Final and set once in the constructor, so every resumption targets the same repository
     * instance.
     */
    final ChannelRepository repository;
    Object savedObject0;

    public ResumeAfterLongI(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadChannelsWithEpg(0L, this);
    }
}
