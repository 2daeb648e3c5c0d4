package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the shared remove-VOD-member statement inside a transaction.
 */
public final class UpdateLinkCallable implements Callable<Unit> {
  final long $fid;

  final long $sid;

  final long $pid;

  final FavoriteDao this$0;

  public UpdateLinkCallable(final FavoriteDao favoriteDao, final long fid, final long sid, final long pid) {
    this.this$0 = favoriteDao;
    this.$fid = fid;
    this.$sid = sid;
    this.$pid = pid;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = FavoriteDao.getPreparedStmtOfRemoveVodMember(this.this$0).acquire();
    // Arguments are bound as fid, sid, pid. This order must match the placeholder order in that
    // statement's SQL.
    _stmt.bindLong(1, this.$fid);
    _stmt.bindLong(2, this.$sid);
    _stmt.bindLong(3, this.$pid);
    // An exception rolls back the transaction. The statement is still released afterwards.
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
      FavoriteDao.getPreparedStmtOfRemoveVodMember(this.this$0).release(_stmt);
    }
  }
}
