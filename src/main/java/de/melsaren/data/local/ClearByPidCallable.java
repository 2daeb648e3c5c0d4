/*
 * Runs VodStreamDaoImpl's clear-categories statement for one pid inside a transaction. The shared
 * statement is acquired first and released last.
 */
package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearByPidCallable implements Callable<Unit> {
  final long $pid;

  final VodStreamDaoImpl this$0;

  public ClearByPidCallable(final VodStreamDaoImpl vodStreamDaoImpl, final long pid) {
    this.this$0 = vodStreamDaoImpl;
    this.$pid = pid;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = VodStreamDaoImpl.getPreparedStmtOfClearCategories(this.this$0).acquire();
    // The pid fills parameter 1, bound on the acquired statement before the transaction opens.
    _stmt.bindLong(1, this.$pid);
    try {
      VodStreamDaoImpl.getDb(this.this$0).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // This line is reached only if the delete did not throw; otherwise endTransaction rolls it
        // back.
        VodStreamDaoImpl.getDb(this.this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        VodStreamDaoImpl.getDb(this.this$0).endTransaction();
      }
    } finally {
      // Release runs whether the delete committed or rolled back.
      VodStreamDaoImpl.getPreparedStmtOfClearCategories(this.this$0).release(_stmt);
    }
  }
}
