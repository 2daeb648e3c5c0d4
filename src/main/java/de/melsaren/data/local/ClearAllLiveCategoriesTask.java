/*
 * Runs the DAO's shared clear-all statement inside a transaction and returns Unit;
 * LiveCategoryDaoImpl.clearAll passes it to CoroutinesRoom.
 */
package de.melsaren.data.local;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ClearAllLiveCategoriesTask implements Callable {

    final LiveCategoryDaoImpl dao;

    public ClearAllLiveCategoriesTask(LiveCategoryDaoImpl liveCategoryDaoImpl) {
        this.dao = liveCategoryDaoImpl;
    }

    @Override
    public final Object call() {
        // The compiled statement is shared by the DAO, so it is acquired here and handed back in
        // the outer finally even when the delete throws.
        SupportSQLiteStatement _stmt = LiveCategoryDaoImpl.access$getClearAllStatement$p(dao).acquire();
        try {
            LiveCategoryDaoImpl.access$getDatabase$p(dao).beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                LiveCategoryDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // Without the earlier setTransactionSuccessful, as when the delete throws, this
                // ends the transaction as a rollback.
                LiveCategoryDaoImpl.access$getDatabase$p(dao).endTransaction();
            }
        } finally {
            LiveCategoryDaoImpl.access$getClearAllStatement$p(dao).release(_stmt);
        }
    }
}
