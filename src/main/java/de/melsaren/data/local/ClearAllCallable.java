/*
 * Runs ChannelDao's shared clear-all statement inside a database transaction and returns Unit.
 */
package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearAllCallable implements Callable<Unit> {
  final ChannelDao this$0;

  public ClearAllCallable(final ChannelDao channelDao) {
    this.this$0 = channelDao;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = ChannelDao.getPreparedStmtOfClearAll(this.this$0).acquire();
    try {
      ChannelDao.getDb(this.this$0).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // This line is reached only if the delete did not throw; otherwise endTransaction rolls
        // the delete back.
        ChannelDao.getDb(this.this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        ChannelDao.getDb(this.this$0).endTransaction();
      }
    } finally {
      // This outer finally hands the statement back for reuse even if beginTransaction itself
      // throws.
      ChannelDao.getPreparedStmtOfClearAll(this.this$0).release(_stmt);
    }
  }
}
