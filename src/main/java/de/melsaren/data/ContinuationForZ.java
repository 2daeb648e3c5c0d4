package de.melsaren.data;

public final class ContinuationForZ extends r2.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final PlaybackStore store;

    public ContinuationForZ(PlaybackStore store, p2.d_2 completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sign bit flags a resumption so the suspend method reuses this continuation.
        this.label |= 0x80000000;
        // readResumeLong is re-entered with null as its first argument, so on resume it cannot
        // rely on that parameter.
        return this.store.readResumeLong(null, this);
    }
}
