/*
 * Resumable state of getChannelsForPlaylist, holding only label and result. invokeSuspend stores
 * the resumed value and re-enters getChannelsForPlaylist with this object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.getChannelsForPlaylist.
public final class CacheWarmupContinuation extends ContinuationImpl {

    int label;

    Object result;

    final ChannelRepository repository;

    public CacheWarmupContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getChannelsForPlaylist(0L, this);
    }
}
