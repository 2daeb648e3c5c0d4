/*
 * Binds one id as the single parameter of FavoriteDao's shared DeleteMembersOf statement, runs it
 * in a transaction and returns Unit for Room's coroutine execute.
 */
package de.melsaren.data.local;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable implements Callable {
    final FavoriteDao dao;
    final long id;

    public DeleteByIdCallable(FavoriteDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        // The statement is acquired from the DAO and must go back through release, which the outer
        // finally guarantees even when the delete fails.
        SupportSQLiteStatement statement = FavoriteDao.getPreparedStmtOfDeleteMembersOf(this.dao).acquire();
        statement.bindLong(1, this.id);
        try {
            FavoriteDao.getDb(this.dao).beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this call endTransaction rolls back. Marking success only after
                // executeUpdateDelete returns keeps a failed delete from being committed.
                FavoriteDao.getDb(this.dao).setTransactionSuccessful();
            } finally {
                FavoriteDao.getDb(this.dao).endTransaction();
            }
        } finally {
            FavoriteDao.getPreparedStmtOfDeleteMembersOf(this.dao).release(statement);
        }
        return Unit.INSTANCE;
    }
}
