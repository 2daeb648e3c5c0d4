package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForP0 extends ContinuationImpl {
    long J$0;
    int label;
    Object result;
    final PlaybackStore store;

    public ContinuationForP0(PlaybackStore store, Continuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resumption so the suspend method reuses this continuation.
        this.label |= 0x80000000;
        // readMovieResumeSet is re-entered with 0L as its first argument, so on resume it cannot
        // rely on that parameter.
        return this.store.—(0L, this);
    }
}
