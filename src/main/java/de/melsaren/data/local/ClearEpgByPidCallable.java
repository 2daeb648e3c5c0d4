package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the shared delete-VOD-favourites-by-playlist statement for one pid inside a transaction.
 */
public final class ClearEpgByPidCallable implements Callable<Unit> {
  final long $pid;

  final FavoriteDao this$0;

  public ClearEpgByPidCallable(final FavoriteDao favoriteDao, final long pid) {
    this.this$0 = favoriteDao;
    this.$pid = pid;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = FavoriteDao.getPreparedStmtOfDeleteVodMembersOfPlaylist(this.this$0).acquire();
    // Bound before the try. The outer finally releases the statement even if the transaction
    // throws.
    _stmt.bindLong(1, this.$pid);
    try {
      FavoriteDao.getDb(this.this$0).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        FavoriteDao.getDb(this.this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        // Rolls back unless setTransactionSuccessful was reached.
        FavoriteDao.getDb(this.this$0).endTransaction();
      }
    } finally {
      FavoriteDao.getPreparedStmtOfDeleteVodMembersOfPlaylist(this.this$0).release(_stmt);
    }
  }
}
