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
        p1.j statement = WatchStatDaoImpl.getClearForPlaylistStatement(dao).a();
        // Binds pid to placeholder 1; indexes start at 1, not 0.
        statement.t(1, pid);
        try {
            WatchStatDaoImpl.getDb(dao).c();
            try {
                statement.b();
                // Reached only if statement.b() returns normally; p() runs either way.
                WatchStatDaoImpl.getDb(dao).t();
            } finally {
                WatchStatDaoImpl.getDb(dao).p();
            }
        } finally {
            // d() gets the statement back even when c() or b() throws.
            WatchStatDaoImpl.getClearForPlaylistStatement(dao).d(statement);
        }
        return k2.k_2.a;
    }
}
