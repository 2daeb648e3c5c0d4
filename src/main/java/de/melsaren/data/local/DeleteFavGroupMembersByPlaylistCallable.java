package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Removes all series favourites belonging to one playlist inside a transaction. A failure
 * during the delete rolls it back.
 */
public final class DeleteFavGroupMembersByPlaylistCallable implements Callable {
    final FavoriteDao favoriteDao;
    final long playlistId;

    public DeleteFavGroupMembersByPlaylistCallable(final FavoriteDao favoriteDao, final long playlistId) {
        super();
        this.favoriteDao = favoriteDao;
        this.playlistId = playlistId;
    }

    @Override
    public final Object call() {
        final SupportSQLiteStatement _stmt = FavoriteDao.getPreparedStmtOfDeleteSeriesMembersOfPlaylist(this.favoriteDao).acquire();
        final int _argIndex = 1;
        _stmt.bindLong(_argIndex, playlistId);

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
            FavoriteDao.getPreparedStmtOfDeleteSeriesMembersOfPlaylist(this.favoriteDao).release(_stmt);
        }
    }
}
