/*
 * Resumable state of updateChannelInfo, with a long, three references and two flags kept across
 * suspensions. invokeSuspend stores the resumed value and calls updateChannelInfo again with this
 * object.
 */
package de.melsaren.data.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Coroutine-Zustand für ChannelRepository.updateChannelInfo.
public final class PlaylistMergeContinuation extends ContinuationImpl {

    long savedLong0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    boolean savedFlag0;

    boolean savedFlag1;

    int label;

    final ChannelRepository repository;

    public PlaylistMergeContinuation(ChannelRepository repository, Continuation completion) { super(completion); this.repository = repository; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the resumption and leaves the lower bits of label for the suspension
        // point.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateChannelInfo(0L, 0L, false, false, 0L, this);
    }
}
