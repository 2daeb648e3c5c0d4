package de.melsaren.data;

/**
 * Holds the suspension state of PlaybackStore.readStoredValueK. u stores the resumed value and
 * calls back into it.
 */
public final class ContinuationForK extends r2.c_2 {
    int label;
    Object result;
    final PlaybackStore store;

    public ContinuationForK(PlaybackStore store, p2.d_2 completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sign bit flags a resumption so the suspend method reuses this continuation.
        this.label |= 0x80000000;
        return this.store.readStoredValueK(this);
    }
}
