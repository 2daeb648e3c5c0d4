package de.melsaren.data.local;

import java.util.concurrent.Callable;

/**
 * Sets or clears the cast value of one VOD row identified by id and playlist id, inside a
 * transaction.
 */
public final class UpdateCategoryCallable implements Callable {
    final VodStreamDaoImpl dao;
    final String val$cast;
    final long val$id;
    final long val$pid;

    public UpdateCategoryCallable(final VodStreamDaoImpl dao, final String val$cast, final long val$id, final long val$pid) {
        this.dao = dao;
        this.val$cast = val$cast;
        this.val$id = val$id;
        this.val$pid = val$pid;
    }

    @Override
    public final Object call() {
        final p1.j _stmt = VodStreamDaoImpl.getPreparedStmtOfSetCast(this.dao).a();
        // A null cast takes its own branch at index 1. Any string, including an empty one, takes
        // the other.
        if (this.val$cast == null) {
            _stmt.K(1);
        } else {
            _stmt.L(this.val$cast, 1);
        }
        // id and playlist id follow at indexes 2 and 3.
        _stmt.t(2, this.val$id);
        _stmt.t(3, this.val$pid);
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
            VodStreamDaoImpl.getPreparedStmtOfSetCast(this.dao).d(_stmt);
        }
    }
}
