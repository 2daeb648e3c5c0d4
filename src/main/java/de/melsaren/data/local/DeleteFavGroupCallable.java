package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Deletes the series favourites of one folder inside a transaction. The delete is rolled back if
 * executeUpdateDelete throws.
 */
public final class DeleteFavGroupCallable implements Callable {
    final FavoriteDao favoriteDao;
    final long id;

    public DeleteFavGroupCallable(final FavoriteDao favoriteDao, final long id) {
        super();
        this.favoriteDao = favoriteDao;
        this.id = id;
    }

    @Override
    public final Object call() {
        final SupportSQLiteStatement _stmt = FavoriteDao.getPreparedStmtOfDeleteSeriesMembersOf(this.favoriteDao).acquire();
        final int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);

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
            FavoriteDao.getPreparedStmtOfDeleteSeriesMembersOf(this.favoriteDao).release(_stmt);
        }
    }
}
