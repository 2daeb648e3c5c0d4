package de.melsaren.data.local;

import java.util.concurrent.Callable;

/**
 * Runs the group-member delete statement once inside its own transaction.
 */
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
        final p1.j statement = FavoriteDao.getDeleteGroupMemberStatement(dao).acquire();
        statement.t(1, folderId);
        // Index 2 takes the string categoryId; for this call the value comes first and the index
        // second.
        statement.L(categoryId, 2);
        statement.t(3, playlistId);
        try {
            FavoriteDao.getDb(dao).beginTransaction();
            try {
                statement.b();
                FavoriteDao.getDb(dao).setTransactionSuccessful();
            } finally {
                FavoriteDao.getDb(dao).endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement goes back even if the
            // transaction throws.
            FavoriteDao.getDeleteGroupMemberStatement(dao).release(statement);
        }
        return k2.k_2.a;
    }
}
