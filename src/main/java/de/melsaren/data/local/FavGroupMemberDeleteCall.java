/*
 * Runs the DAO's shared remove-group-member statement once inside a transaction and returns Unit
 * when done.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

public final class FavGroupMemberDeleteCall implements Callable {

    final FavoriteDao dao;

    final long folderId;
    final String categoryId;

    final long playlistId;

    public FavGroupMemberDeleteCall(FavoriteDao dao, long folderId, String categoryId, long playlistId) {
        this.dao = dao;
        this.folderId = folderId;
        this.categoryId = categoryId;
        this.playlistId = playlistId;
    }

    @Override
    public final Object call() {
        // Parameters are bound as folderId, categoryId, then playlistId. The acquired statement
        // must go back to the DAO, and the outer finally does this even when the transaction
        // throws.
        final androidx.sqlite.db.SupportSQLiteStatement statement = FavoriteDao.getPreparedStmtOfRemoveGroupMember(dao).acquire();
        statement.bindLong(1, folderId);
        statement.bindString(2, categoryId);
        statement.bindLong(3, playlistId);
        try {
            FavoriteDao.getDb(dao).beginTransaction();
            try {
                statement.executeUpdateDelete();
                FavoriteDao.getDb(dao).setTransactionSuccessful();
            } finally {
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so ending
                // the transaction rolls the delete back.
                FavoriteDao.getDb(dao).endTransaction();
            }
        } finally {
            FavoriteDao.getPreparedStmtOfRemoveGroupMember(dao).release(statement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
