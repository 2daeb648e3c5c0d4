/*
 * Suspended state for ChannelRepository.getOrCreatePlaylist with two object slots. Each resumption
 * stores the incoming value in result, sets the sign bit of label and calls
 * getOrCreatePlaylist(null, this), returning its result directly.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#getOrCreatePlaylist} */
public final class ResumeAfterSingleZ extends ContinuationImpl {
    Object result;
    int label;
    final ChannelRepository repository;
    Object savedObject0;
    Object savedObject1;

    public ResumeAfterSingleZ(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps any existing bits, so a second call leaves label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getOrCreatePlaylist(null, this);
    }
}
