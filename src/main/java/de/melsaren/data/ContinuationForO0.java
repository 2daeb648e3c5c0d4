/*
 * Keeps the resume state of PlaybackStore.watchProgress across a suspension: label marks where the
 * store method stopped, and result takes the value it resumes with.
 */
package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForO0 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final PlaybackStore store;

    public ContinuationForO0(PlaybackStore store, Continuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resumption so the suspend method reuses this continuation.
        this.label |= 0x80000000;
        // Re-entry passes null as the first argument; L$0 and L$1 keep the objects saved before
        // the suspension.
        return this.store.watchProgress(null, this);
    }
}
