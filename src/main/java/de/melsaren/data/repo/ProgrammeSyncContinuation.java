/*
 * Resumable state of loadSeriesItemsByKey, with four reference slots. u saves the resumed value
 * and re-enters loadSeriesItemsByKey with this object.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.loadSeriesItemsByKey.
public final class ProgrammeSyncContinuation extends r2.c_2 {

    int label;

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    Object savedRef3;

    final ChannelRepository repository;

    public ProgrammeSyncContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadSeriesItemsByKey(0L, this);
    }
}
