package de.melsaren.data.local;

import java.util.concurrent.Callable;

public final class WatchStatDeleteByPlaylistCallable implements Callable {
    final WatchStatDaoImpl dao;
    final long pid;
    public WatchStatDeleteByPlaylistCallable(WatchStatDaoImpl dao, long pid) {
        this.dao = dao;
        this.pid = pid;
    }
    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement statement = WatchStatDaoImpl.getClearForPlaylistStatement(dao).acquire();
        // Binds pid to placeholder 1; indexes start at 1, not 0.
        statement.bindLong(1, pid);
        try {
            WatchStatDaoImpl.getDb(dao).beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only if statement.executeUpdateDelete() returns normally; endTransaction() runs either way.
                WatchStatDaoImpl.getDb(dao).setTransactionSuccessful();
            } finally {
                WatchStatDaoImpl.getDb(dao).endTransaction();
            }
        } finally {
            // release() gets the statement back even when beginTransaction() or executeUpdateDelete() throws.
            WatchStatDaoImpl.getClearForPlaylistStatement(dao).release(statement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
