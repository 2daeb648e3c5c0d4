package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspension state of PlaybackStore.readStoredBooleanD. u stores the resumed value and
 * calls back into it.
 */
public final class ContinuationForD0 extends ContinuationImpl {
    int label;
    Object result;
    final PlaybackStore store;

    public ContinuationForD0(PlaybackStore store, Continuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resumption so the suspend method reuses this continuation.
        this.label |= 0x80000000;
        return this.store.—(this);
    }
}
