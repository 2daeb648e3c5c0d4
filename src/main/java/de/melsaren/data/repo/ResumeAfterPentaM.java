/*
 * Continuation for ContentRepository.syncLiveChannels with a boolean, a long and five object
 * slots. Unlike the plain pass-through continuations, invokeSuspend checks what syncLiveChannels
 * returns: the suspension marker goes back as it is, and any other value is wrapped in a new g_2.
 */
package de.melsaren.data.repo;

import k2.g_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#syncLiveChannels} */
public final class ResumeAfterPentaM extends ContinuationImpl {
    boolean savedBoolean0;
    Object result;
    int label;
    long savedLong0;
    final ContentRepository repository;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    Object savedObject4;

    public ResumeAfterPentaM(ContentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label 1 becomes -2147483647 here; the local copy is only written back to the field.
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        Object obj = this.repository.syncLiveChannels(null, false, null, this);
        // Returning the marker unwrapped lets the caller see that the work is still pending.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        // Boxes the returned value as a Result
        return new g_2(obj);
    }
}
