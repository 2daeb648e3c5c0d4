/*
 * Deletes the live categories tied to one playlist id, using the DAO's shared per-playlist
 * statement inside a transaction. LiveCategoryDaoImpl.clearForPlaylist runs it through
 * CoroutinesRoom.
 */
package de.melsaren.data.local;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ClearLiveCategoriesForPlaylistTask implements Callable {

    final LiveCategoryDaoImpl dao;

    final long playlistId;

    public ClearLiveCategoriesForPlaylistTask(LiveCategoryDaoImpl liveCategoryDaoImpl, long j) {
        this.dao = liveCategoryDaoImpl;
        this.playlistId = j;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement _stmt = LiveCategoryDaoImpl.access$getClearForPlaylistStatement$p(dao).acquire();
        // The playlist id fills the statement's first placeholder; SQLite parameter indexes start
        // at 1, not 0.
        _stmt.bindLong(1, this.playlistId);
        try {
            LiveCategoryDaoImpl.access$getDatabase$p(dao).beginTransaction();
            try {
                // The count of deleted rows returned here is dropped; callers only get Unit.
                _stmt.executeUpdateDelete();
                LiveCategoryDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                LiveCategoryDaoImpl.access$getDatabase$p(dao).endTransaction();
            }
        } finally {
            // Hands the statement back to the DAO so later calls reuse the same compiled SQL.
            LiveCategoryDaoImpl.access$getClearForPlaylistStatement$p(dao).release(_stmt);
        }
    }
}
