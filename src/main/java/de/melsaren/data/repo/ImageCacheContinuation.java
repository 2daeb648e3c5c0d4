package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.upsertVodFavorite.
public final class ImageCacheContinuation extends ContinuationImpl {

    long savedLong0;

    long savedLong1;

    long savedLong2;

    Object result;

    Object savedRef0;

    int label;

    final ChannelRepository repository;

    public ImageCacheContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        // Passes zero and false only; the result of upsertVodFavorite goes back unwrapped.
        return this.repository.upsertVodFavorite(0L, 0L, 0L, false, this);
    }
}
