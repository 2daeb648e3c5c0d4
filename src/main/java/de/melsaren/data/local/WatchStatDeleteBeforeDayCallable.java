package de.melsaren.data.local;

import java.util.concurrent.Callable;

public final class WatchStatDeleteBeforeDayCallable implements Callable {
    final WatchStatDaoImpl dao;
    final long minDay;
    public WatchStatDeleteBeforeDayCallable(WatchStatDaoImpl dao, long minDay) {
        this.dao = dao;
        this.minDay = minDay;
    }
    @Override
    public final Object call() {
        p1.j statement = WatchStatDaoImpl.getPruneBeforeStatement(dao).a();
        // Binds minDay to placeholder 1, the only value this statement takes here.
        statement.t(1, minDay);
        try {
            WatchStatDaoImpl.getDb(dao).c();
            try {
                statement.b();
                // Runs only if statement.b() did not throw; p() follows in every case.
                WatchStatDaoImpl.getDb(dao).t();
            } finally {
                WatchStatDaoImpl.getDb(dao).p();
            }
        } finally {
            // d() gets the statement back even when c() or b() throws.
            WatchStatDaoImpl.getPruneBeforeStatement(dao).d(statement);
        }
        return k2.k_2.a;
    }
}
