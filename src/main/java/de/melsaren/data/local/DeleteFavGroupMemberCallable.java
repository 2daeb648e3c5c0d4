package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Deletes one series favourite within a transaction. The bind order folderId, seriesId,
 * playlistId must match the placeholders of the remove-series-member statement.
 */
public final class DeleteFavGroupMemberCallable implements Callable {
    final FavoriteDao favoriteDao;
    final long folderId;
    final long seriesId;
    final long playlistId;

    public DeleteFavGroupMemberCallable(final FavoriteDao favoriteDao, final long folderId, final long seriesId, final long playlistId) {
        super();
        this.favoriteDao = favoriteDao;
        this.folderId = folderId;
        this.seriesId = seriesId;
        this.playlistId = playlistId;
    }

    @Override
    public final Object call() {
        final SupportSQLiteStatement _stmt = FavoriteDao.getPreparedStmtOfRemoveSeriesMember(this.favoriteDao).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, folderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, seriesId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, playlistId);

        // If executeUpdateDelete throws, endTransaction runs without setTransactionSuccessful, so
        // the delete is rolled back.
        try {
            FavoriteDao.getDb(this.favoriteDao).beginTransaction();

            Unit _result;
            try {
                _stmt.executeUpdateDelete();
                FavoriteDao.getDb(this.favoriteDao).setTransactionSuccessful();
                _result = Unit.INSTANCE;
            } finally {
                FavoriteDao.getDb(this.favoriteDao).endTransaction();
            }

            return _result;
        } finally {
            FavoriteDao.getPreparedStmtOfRemoveSeriesMember(this.favoriteDao).release(_stmt);
        }
    }
}
