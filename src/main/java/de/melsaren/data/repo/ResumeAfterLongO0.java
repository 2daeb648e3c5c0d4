/*
 * Continuation for ContentRepository.getChannelsByPlaylistId with no saved slots beyond result and
 * label. invokeSuspend stores the resumed value, flags label and calls getChannelsByPlaylistId(0L,
 * this).
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#getChannelsByPlaylistId} */
public final class ResumeAfterLongO0 extends ContinuationImpl {
    Object result;
    int label;
    final ContentRepository repository;

    public ResumeAfterLongO0(ContentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With bit 31 set, label 1 reads as -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getChannelsByPlaylistId(0L, this);
    }
}
