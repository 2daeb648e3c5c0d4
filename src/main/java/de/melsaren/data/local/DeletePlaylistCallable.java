package de.melsaren.data.local;

import java.util.concurrent.Callable;

/**
 * Runs the clear-for-playlist statement of CategoryOrderDaoImpl for one playlist id inside a
 * transaction.
 */
public final class DeletePlaylistCallable implements Callable {
    final CategoryOrderDaoImpl dao;
    final long val$pid;

    public DeletePlaylistCallable(final CategoryOrderDaoImpl dao, final long val$pid) {
        this.dao = dao;
        this.val$pid = val$pid;
    }

    @Override
    public final Object call() {
        final p1.j _stmt = CategoryOrderDaoImpl.getPreparedStmtOfClearForPlaylist(this.dao).a();
        _stmt.t(1, this.val$pid);
        // The finally blocks are nested, so the inner database call always runs before the outer
        // statement call, even when execution throws.
        try {
            CategoryOrderDaoImpl.getDb(this.dao).c();
            try {
                _stmt.b();
                CategoryOrderDaoImpl.getDb(this.dao).t();
                return k2.k_2.a;
            } finally {
                CategoryOrderDaoImpl.getDb(this.dao).p();
            }
        } finally {
            CategoryOrderDaoImpl.getPreparedStmtOfClearForPlaylist(this.dao).d(_stmt);
        }
    }
}
