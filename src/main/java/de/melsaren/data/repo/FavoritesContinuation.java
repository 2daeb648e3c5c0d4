/*
 * Resumable state of renamePlaylist, with two reference slots. invokeSuspend stores the resumed
 * value in result and calls renamePlaylist again with this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.renamePlaylist.
public final class FavoritesContinuation extends ContinuationImpl {

    Object result;

    Object savedRef0;

    Object savedRef1;

    int label;

    final ChannelRepository repository;

    public FavoritesContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the sign bit of label flags a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.renamePlaylist(0L, null, this);
    }
}
