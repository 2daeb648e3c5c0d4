/*
 * Resumable state of getSeriesItemsSorted. u stores the resumed value and re-enters
 * getSeriesItemsSorted with this object.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.getSeriesItemsSorted.
public final class LocalizeContinuation extends r2.c_2 {

    int label;

    Object result;

    final ChannelRepository repository;

    public LocalizeContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getSeriesItemsSorted(0L, this);
    }
}
