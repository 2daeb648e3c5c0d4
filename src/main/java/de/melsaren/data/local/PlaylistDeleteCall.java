/*
 * Runs the DAO's shared delete-group-members-of-playlist statement once inside a transaction, with
 * playlistId as its only parameter.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

public final class PlaylistDeleteCall implements Callable {

    final FavoriteDao dao;

    final long playlistId;

    public PlaylistDeleteCall(FavoriteDao dao, long playlistId) {
        this.dao = dao;
        this.playlistId = playlistId;
    }

    @Override
    public final Object call() {
        final androidx.sqlite.db.SupportSQLiteStatement statement = FavoriteDao.getPreparedStmtOfDeleteGroupMembersOfPlaylist(dao).acquire();
        statement.bindLong(1, playlistId);
        try {
            FavoriteDao.getDb(dao).beginTransaction();
            try {
                statement.executeUpdateDelete();
                FavoriteDao.getDb(dao).setTransactionSuccessful();
            } finally {
                FavoriteDao.getDb(dao).endTransaction();
            }
        } finally {
            // The statement is released in the outer finally, so it returns to the DAO even if
            // beginning or running the transaction throws.
            FavoriteDao.getPreparedStmtOfDeleteGroupMembersOfPlaylist(dao).release(statement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
