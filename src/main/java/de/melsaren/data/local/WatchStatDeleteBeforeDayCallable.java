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
        androidx.sqlite.db.SupportSQLiteStatement statement = WatchStatDaoImpl.getPruneBeforeStatement(dao).acquire();
        // Binds minDay to placeholder 1, the only value this statement takes here.
        statement.bindLong(1, minDay);
        try {
            WatchStatDaoImpl.getDb(dao).beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Runs only if statement.executeUpdateDelete() did not throw; endTransaction() follows in every case.
                WatchStatDaoImpl.getDb(dao).setTransactionSuccessful();
            } finally {
                WatchStatDaoImpl.getDb(dao).endTransaction();
            }
        } finally {
            // release() gets the statement back even when beginTransaction() or executeUpdateDelete() throws.
            WatchStatDaoImpl.getPruneBeforeStatement(dao).release(statement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
