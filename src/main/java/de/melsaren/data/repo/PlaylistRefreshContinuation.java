/*
 * Resumable state of importXmltvEpg, keeping three longs, an int and three references between
 * suspensions. u saves the resumed value and re-enters importXmltvEpg with this object.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.importXmltvEpg.
public final class PlaylistRefreshContinuation extends r2.c_2 {

    long savedLong0;

    long savedLong1;

    long savedLong2;

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    int label;

    int savedInt0;

    final ChannelRepository repository;

    public PlaylistRefreshContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ChannelRepository repo = this.repository;
        PlaceholderUtils companion = ChannelRepository.Companion;
        // Whatever importXmltvEpg returns, including COROUTINE_SUSPENDED, is passed back
        // unchanged.
        return repo.importXmltvEpg(null, 0L, null, this);
    }
}
