package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MoveChannelToFolderCallable implements Callable {
  final long val$folderId;

  final long val$playlistId;

  final long val$streamId;

  final FavoriteDao this$0;

  /**
   * Parameter order is folderId, streamId, playlistId, matching binding indexes 1 to 3 below.
   */
  public MoveChannelToFolderCallable(FavoriteDao this$0, long val$folderId, long val$streamId,
      long val$playlistId) {
    this.this$0 = this$0;
    this.val$folderId = val$folderId;
    this.val$streamId = val$streamId;
    this.val$playlistId = val$playlistId;
  }

  @Override
  public final Object call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = FavoriteDao.getPreparedStmtOfRemoveMember(this.this$0).acquire();
    _stmt.bindLong(1, this.val$folderId);
    _stmt.bindLong(2, this.val$streamId);
    _stmt.bindLong(3, this.val$playlistId);
    // All three bound values are long, so swapping two would still compile but bind different
    // values. endTransaction and release run from the finally blocks whatever throws.
    try {
      FavoriteDao.getDb(this.this$0).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        FavoriteDao.getDb(this.this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        FavoriteDao.getDb(this.this$0).endTransaction();
      }
    } finally {
      FavoriteDao.getPreparedStmtOfRemoveMember(this.this$0).release(_stmt);
    }
  }
}
