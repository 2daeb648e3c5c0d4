/*
 * Holds the paused state of ChannelRepository.ensureFavoritesFolder in two object slots plus
 * result and label. invokeSuspend saves its argument, sets bit 31 of label and calls
 * ensureFavoritesFolder(null, this).
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#ensureFavoritesFolder} */
public final class ResumeAfterSingleX extends ContinuationImpl {
    Object result;
    int label;
    final ChannelRepository repository;
    Object savedObject0;
    Object savedObject1;

    public ResumeAfterSingleX(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label 2 reads as -2147483646 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.repository.ensureFavoritesFolder(null, this);
    }
}
