/*
 * Resumable state of loadChannelsByIds, with a long and three references. u saves the resumed
 * value and re-enters loadChannelsByIds with this object.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.loadChannelsByIds.
public final class SeriesSeasonContinuation extends r2.c_2 {

    long savedLong0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    int label;

    final ChannelRepository repository;

    public SeriesSeasonContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks the resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadChannelsByIds(0L, null, this);
    }
}
