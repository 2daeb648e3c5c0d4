package de.melsaren.data;

public final class ContinuationForP0 extends r2.c_2 {
    long J$0;
    int label;
    Object result;
    final PlaybackStore store;

    public ContinuationForP0(PlaybackStore store, p2.d_2 completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sign bit flags a resumption so the suspend method reuses this continuation.
        this.label |= 0x80000000;
        // readMovieResumeSet is re-entered with 0L as its first argument, so on resume it cannot
        // rely on that parameter.
        return this.store.readMovieResumeSet(0L, this);
    }
}
