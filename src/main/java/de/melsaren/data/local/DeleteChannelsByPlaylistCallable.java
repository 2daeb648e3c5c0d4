/*
 * Removes members of one playlist by running FavoriteDao's shared prepared statement with the
 * playlist id bound, inside its own transaction. It returns Unit on success and always releases
 * the statement.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteChannelsByPlaylistCallable implements Callable {
  final long val$playlistId;

  final FavoriteDao this$0;

  public DeleteChannelsByPlaylistCallable(FavoriteDao this$0, long val$playlistId) {
    this.this$0 = this$0;
    this.val$playlistId = val$playlistId;
  }

  @Override
  public final Object call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = FavoriteDao.getPreparedStmtOfDeleteMembersOfPlaylist(this.this$0).acquire();
    _stmt.bindLong(1, this.val$playlistId);
    try {
      FavoriteDao.getDb(this.this$0).beginTransaction();
      try {
        // The row count from executeUpdateDelete is not kept, so callers cannot tell zero
        // deletions from many.
        _stmt.executeUpdateDelete();
        FavoriteDao.getDb(this.this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        // A failed delete skips setTransactionSuccessful, so endTransaction rolls back.
        FavoriteDao.getDb(this.this$0).endTransaction();
      }
    } finally {
      FavoriteDao.getPreparedStmtOfDeleteMembersOfPlaylist(this.this$0).release(_stmt);
    }
  }
}
