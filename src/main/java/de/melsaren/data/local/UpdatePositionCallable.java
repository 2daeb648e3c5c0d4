package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdatePositionCallable implements Callable {
  final long val$id;

  final int val$pos;

  final FavoriteDao this$0;

  public UpdatePositionCallable(FavoriteDao this$0, int val$pos, long val$id) {
    this.this$0 = this$0;
    this.val$pos = val$pos;
    this.val$id = val$id;
  }

  @Override
  public final Object call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = FavoriteDao.getPreparedStmtOfSetFolderPosition(this.this$0).acquire();
    // pos is widened to long. Index 1 takes pos and index 2 takes the id.
    _stmt.bindLong(1, (long)this.val$pos);
    _stmt.bindLong(2, this.val$id);
    // Both finally blocks run on failure: endTransaction runs after the write, and release gets the
    // statement even if beginTransaction throws.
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
      FavoriteDao.getPreparedStmtOfSetFolderPosition(this.this$0).release(_stmt);
    }
  }
}
