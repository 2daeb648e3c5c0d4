/*
 * Runs the VodStreamDaoImpl set-cast statement in a transaction, with a nullable cast string, an
 * id and a pid bound as parameters 1 to 3, and returns Unit.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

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
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = VodStreamDaoImpl.getPreparedStmtOfSetCast(this.dao).acquire();
        // A null cast is bound as SQL NULL through bindNull rather than being passed to
        // bindString.
        if (this.val$cast == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, this.val$cast);
        }
        _stmt.bindLong(2, this.val$id);
        _stmt.bindLong(3, this.val$pid);
        try {
            VodStreamDaoImpl.getDb(this.dao).beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Reached only when the update did not throw; otherwise endTransaction rolls it
                // back.
                VodStreamDaoImpl.getDb(this.dao).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                VodStreamDaoImpl.getDb(this.dao).endTransaction();
            }
        } finally {
            // Releasing in the outer finally hands the statement back for reuse whatever the
            // transaction outcome.
            VodStreamDaoImpl.getPreparedStmtOfSetCast(this.dao).release(_stmt);
        }
    }
}
