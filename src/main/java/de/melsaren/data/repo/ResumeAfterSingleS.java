/*
 * Continuation for ContentRepository.getOrCreateFolderId with two object slots. invokeSuspend
 * writes the resumed value into result, marks label and re-enters getOrCreateFolderId(null, this).
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#getOrCreateFolderId} */
public final class ResumeAfterSingleS extends ContinuationImpl {
    Object result;
    int label;
    /**
     * Set once by the constructor, so each resumption calls the same instance.
     */
    final ContentRepository repository;
    Object savedObject0;
    Object savedObject1;

    public ResumeAfterSingleS(ContentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getOrCreateFolderId(null, this);
    }
}
