package de.melsaren.data.repo;

// Coroutine-Zustand für ChannelRepository.addFavGroupMember.
public final class ImportCountContinuation extends r2.c_2 {

    long savedLong0;

    long savedLong1;

    Object result;

    Object savedRef0;

    Object savedRef1;

    int label;

    final ChannelRepository repository;

    public ImportCountContinuation(ChannelRepository repository, p2.d_2 completion) { super(completion); this.repository = repository; }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label; the lower bits are not touched.
        this.label |= Integer.MIN_VALUE;
        // Passes zero, null and false; the result of addFavGroupMember is returned unwrapped.
        return this.repository.addFavGroupMember(0L, null, 0L, false, this);
    }
}
