/*
 * Suspended state of ChannelRepository.getOrCreateM3uPlaylist in three object slots plus result
 * and label. invokeSuspend keeps the resumed value, sets bit 31 of label and calls
 * getOrCreateM3uPlaylist(null, null, this), returning its result unchanged.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#getOrCreateM3uPlaylist} */
public final class ResumeAfterPairY extends ContinuationImpl {
    Object result;
    int label;
    final ChannelRepository repository;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;

    public ResumeAfterPairY(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // result is replaced on each resumption rather than accumulated.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getOrCreateM3uPlaylist(null, null, this);
    }
}
