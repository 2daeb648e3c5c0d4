/*
 * Resumable state of upsertSeriesFavorite, with three long slots and one reference slot. u stores
 * the resumed value and re-enters upsertSeriesFavorite with this object.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.upsertSeriesFavorite.
public final class ChannelPruneContinuation extends r2.c_2 {

    long savedLong0;

    long savedLong1;

    long savedLong2;

    Object result;

    Object savedRef0;

    int label;

    final ChannelRepository repository;

    public ChannelPruneContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit of label marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.upsertSeriesFavorite(0L, 0L, 0L, false, this);
    }
}
