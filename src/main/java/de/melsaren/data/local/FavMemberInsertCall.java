package de.melsaren.data.local;

import java.util.concurrent.Callable;

/**
 * Runs the statement from getPreparedStmtOfSetMemberPosition once inside its own transaction.
 */
public final class FavMemberInsertCall implements Callable {

    final FavoriteDao dao;
    final int pos;
    final long folderId;

    final long playlistId;
    final long streamId;

    public FavMemberInsertCall(FavoriteDao dao, int pos, long folderId, long streamId, long playlistId) {
        this.dao = dao;
        this.pos = pos;
        this.folderId = folderId;
        this.streamId = streamId;
        this.playlistId = playlistId;
    }

    @Override
    public final Object call() {
        final androidx.sqlite.db.SupportSQLiteStatement statement = FavoriteDao.getPreparedStmtOfSetMemberPosition(dao).acquire();
        // Indexes 1 to 4 take pos, folderId, streamId and playlistId. The constructor takes
        // streamId before playlistId, so the two orders differ.
        statement.bindLong(1, pos);
        statement.bindLong(2, folderId);
        statement.bindLong(3, streamId);
        statement.bindLong(4, playlistId);
        try {
            FavoriteDao.getDb(dao).beginTransaction();
            try {
                statement.executeUpdateDelete();
                FavoriteDao.getDb(dao).setTransactionSuccessful();
            } finally {
                FavoriteDao.getDb(dao).endTransaction();
            }
        } finally {
            // The outer finally hands the shared statement back even when the write throws.
            FavoriteDao.getPreparedStmtOfSetMemberPosition(dao).release(statement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
