/*
 * Runs, as a Callable, a delete over category_order using the DAO's shared clear statement: it
 * binds module type at index 1 and playlist id at index 2, executes inside a database transaction
 * and then hands the statement back.
 */
package de.melsaren.data.local;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class CategoryOrderDeleteCallable implements Callable<Unit> {
    final CategoryOrderDaoImpl this$0;
    final String val$moduleType;
    final long val$playlistId;

    public CategoryOrderDeleteCallable(CategoryOrderDaoImpl daoImpl, String moduleType, long playlistId) {
        this.this$0 = daoImpl;
        this.val$moduleType = moduleType;
        this.val$playlistId = playlistId;
    }

    @Override
    public Unit call() {
        androidx.room.SharedSQLiteStatement preparedStmtOfClear = CategoryOrderDaoImpl.getPreparedStmtOfClear(this.this$0);
        androidx.sqlite.db.SupportSQLiteStatement statement = preparedStmtOfClear.acquire();
        statement.bindString(1, this.val$moduleType);
        statement.bindLong(2, this.val$playlistId);
        try {
            CategoryOrderDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marking the transaction successful is what commits the delete; if
                // executeUpdateDelete throws, this is skipped and endTransaction rolls it back.
                CategoryOrderDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                CategoryOrderDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            // The outer finally releases the shared statement even when the transaction fails, so
            // later calls can acquire it again.
            CategoryOrderDaoImpl.getPreparedStmtOfClear(this.this$0).release(statement);
        }
    }
}
