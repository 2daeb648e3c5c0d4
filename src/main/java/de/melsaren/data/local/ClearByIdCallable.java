/*
 * Binds one id as the single parameter of FavoriteDao's shared DeleteFolder statement and runs it
 * inside a transaction, returning Unit so it fits Room's coroutine execute.
 */
package de.melsaren.data.local;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ClearByIdCallable implements Callable {
    final FavoriteDao dao;
    final long id;

    public ClearByIdCallable(FavoriteDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        // acquire hands out the DAO's shared statement. The outer finally returns it through
        // release even when the update throws.
        SupportSQLiteStatement statement = FavoriteDao.getPreparedStmtOfDeleteFolder(this.dao).acquire();
        statement.bindLong(1, this.id);
        try {
            FavoriteDao.getDb(this.dao).beginTransaction();
            try {
                statement.executeUpdateDelete();
                // This is reached only if the delete did not throw. endTransaction then commits;
                // otherwise it rolls the delete back.
                FavoriteDao.getDb(this.dao).setTransactionSuccessful();
            } finally {
                FavoriteDao.getDb(this.dao).endTransaction();
            }
        } finally {
            FavoriteDao.getPreparedStmtOfDeleteFolder(this.dao).release(statement);
        }
        return Unit.INSTANCE;
    }
}
