package de.melsaren.data.local;

import java.util.concurrent.Callable;

/**
 * Runs the clear-streams statement of VodStreamDaoImpl for one playlist id inside a transaction.
 */
public final class ClearPlaylistCallable2 implements Callable {
    final VodStreamDaoImpl dao;
    final long val$pid;

    public ClearPlaylistCallable2(final VodStreamDaoImpl dao, final long val$pid) {
        this.dao = dao;
        this.val$pid = val$pid;
    }

    @Override
    public final Object call() {
        final p1.j _stmt = VodStreamDaoImpl.getPreparedStmtOfClearStreams(this.dao).a();
        _stmt.t(1, this.val$pid);
        // The finally blocks are nested, so the inner database call always runs before the outer
        // statement call, even when execution throws.
        try {
            VodStreamDaoImpl.getDb(this.dao).c();
            try {
                _stmt.b();
                VodStreamDaoImpl.getDb(this.dao).t();
                return k2.k_2.a;
            } finally {
                VodStreamDaoImpl.getDb(this.dao).p();
            }
        } finally {
            VodStreamDaoImpl.getPreparedStmtOfClearStreams(this.dao).d(_stmt);
        }
    }
}
