package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the shared delete-VOD-favourites-by-folder statement for one folder inside a transaction.
 */
public final class DeleteByIdCallable2 implements Callable<Unit> {
  final long $id;

  final FavoriteDao this$0;

  public DeleteByIdCallable2(final FavoriteDao favoriteDao, final long id) {
    this.this$0 = favoriteDao;
    this.$id = id;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = FavoriteDao.getPreparedStmtOfDeleteVodMembersOf(this.this$0).acquire();
    // Bound before the try. The outer finally releases the statement even if the transaction
    // throws.
    _stmt.bindLong(1, this.$id);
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
      FavoriteDao.getPreparedStmtOfDeleteVodMembersOf(this.this$0).release(_stmt);
    }
  }
}
