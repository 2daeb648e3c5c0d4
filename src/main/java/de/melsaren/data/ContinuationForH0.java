package de.melsaren.data;

public final class ContinuationForH0 extends r2.c_2 {
    long J$0;
    int label;
    Object result;
    final PlaybackStore store;

    public ContinuationForH0(PlaybackStore store, p2.d_2 completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sign bit flags a resumption so the suspend method reuses this continuation.
        this.label |= 0x80000000;
        // readSeriesEpisodes is re-entered with 0L as its first argument, so on resume it cannot
        // rely on that parameter.
        return this.store.readSeriesEpisodes(0L, this);
    }
}
