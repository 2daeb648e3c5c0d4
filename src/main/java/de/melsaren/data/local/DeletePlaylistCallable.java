/*
 * Executes CategoryOrderDaoImpl's clear-for-playlist statement for one playlist id in a
 * transaction and hands Unit back to the suspend caller.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

public final class DeletePlaylistCallable implements Callable {
    final CategoryOrderDaoImpl dao;
    final long val$pid;

    public DeletePlaylistCallable(final CategoryOrderDaoImpl dao, final long val$pid) {
        this.dao = dao;
        this.val$pid = val$pid;
    }

    @Override
    public final Object call() {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = CategoryOrderDaoImpl.getPreparedStmtOfClearForPlaylist(this.dao).acquire();
        _stmt.bindLong(1, this.val$pid);
        try {
            CategoryOrderDaoImpl.getDb(this.dao).beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Reached only when the delete did not throw; without this call, endTransaction
                // would discard the delete.
                CategoryOrderDaoImpl.getDb(this.dao).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                CategoryOrderDaoImpl.getDb(this.dao).endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement to its holder even when the
            // transaction fails.
            CategoryOrderDaoImpl.getPreparedStmtOfClearForPlaylist(this.dao).release(_stmt);
        }
    }
}
