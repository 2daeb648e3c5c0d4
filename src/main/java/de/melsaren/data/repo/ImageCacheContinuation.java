/*
 * Resumable state of upsertVodFavorite, with three longs and one reference. u saves the resumed
 * value and re-enters upsertVodFavorite with this object.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.upsertVodFavorite.
public final class ImageCacheContinuation extends r2.c_2 {

    long savedLong0;

    long savedLong1;

    long savedLong2;

    Object result;

    Object savedRef0;

    int label;

    final ChannelRepository repository;

    public ImageCacheContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit flags the resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.upsertVodFavorite(0L, 0L, 0L, false, this);
    }
}
