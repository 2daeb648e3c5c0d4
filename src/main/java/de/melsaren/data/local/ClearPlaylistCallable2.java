/*
 * Runs the VodStreamDaoImpl clear-streams statement with pid bound at parameter 1 inside a
 * transaction, and returns kotlin Unit to the suspend caller.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

public final class ClearPlaylistCallable2 implements Callable {
    final VodStreamDaoImpl dao;
    final long val$pid;

    public ClearPlaylistCallable2(final VodStreamDaoImpl dao, final long val$pid) {
        this.dao = dao;
        this.val$pid = val$pid;
    }

    @Override
    public final Object call() {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = VodStreamDaoImpl.getPreparedStmtOfClearStreams(this.dao).acquire();
        _stmt.bindLong(1, this.val$pid);
        try {
            VodStreamDaoImpl.getDb(this.dao).beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Success is marked only after the update returns; if executeUpdateDelete throws,
                // endTransaction rolls the change back.
                VodStreamDaoImpl.getDb(this.dao).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                VodStreamDaoImpl.getDb(this.dao).endTransaction();
            }
        } finally {
            // Returns the statement to the DAO's shared holder so later calls can reuse it.
            VodStreamDaoImpl.getPreparedStmtOfClearStreams(this.dao).release(_stmt);
        }
    }
}
