/*
 * Suspended state for ContentRepository.loadFavFolders, holding five object slots along with
 * result and label. On resumption it saves the value, sets the sign bit of label and calls
 * loadFavFolders with only this object, since that call takes no other argument.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#loadFavFolders} */
public final class ResumeAfterQuintF extends ContinuationImpl {
    Object result;
    int label;
    final ContentRepository repository;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    Object savedObject4;

    public ResumeAfterQuintF(ContentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadFavFolders(this);
    }
}
