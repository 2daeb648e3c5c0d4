/*
 * Runs SeriesDaoImpl's shared clear-categories statement for one playlist id inside a transaction
 * and returns Unit when the delete commits.
 */
package de.melsaren.data.local;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ClearSeriesCategoriesTask implements Callable {

    final SeriesDaoImpl dao;

    final long playlistId;

    public ClearSeriesCategoriesTask(SeriesDaoImpl seriesDao_Impl, long j) {
        this.dao = seriesDao_Impl;
        this.playlistId = j;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement _stmt = SeriesDaoImpl.getClearCategoriesStatement(dao).acquire();
        // Parameter 1 receives the playlist id; SQLite parameter indexes are 1-based.
        _stmt.bindLong(1, this.playlistId);
        try {
            SeriesDaoImpl.getDatabase(dao).beginTransaction();
            try {
                // The affected row count is discarded; zero matching rows still commits normally.
                _stmt.executeUpdateDelete();
                SeriesDaoImpl.getDatabase(dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                SeriesDaoImpl.getDatabase(dao).endTransaction();
            }
        } finally {
            // The release sits in the outer finally, so the shared statement goes back to the DAO
            // on success and on failure.
            SeriesDaoImpl.getClearCategoriesStatement(dao).release(_stmt);
        }
    }
}
