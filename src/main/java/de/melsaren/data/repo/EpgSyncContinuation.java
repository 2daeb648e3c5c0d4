/*
 * Resumable state of importSeries, holding two flags, a long and four references between
 * suspensions. u records the resumed value and re-enters importSeries with itself.
 */
package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.importSeries.
public final class EpgSyncContinuation extends r2.c_2 {

    boolean savedFlag0;

    boolean savedFlag1;

    int label;

    long savedLong0;

    Object result;

    Object savedRef0;

    Object savedRef1;

    Object savedRef2;

    Object savedRef3;

    final ChannelRepository repository;

    public EpgSyncContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Setting the sign bit lets importSeries tell a resumption apart from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.importSeries(null, 0L, false, null, false, this);
    }
}
