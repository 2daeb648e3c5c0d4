/*
 * Runs the delete statement shared by RecordingDaoImpl with one id bound, inside its own
 * transaction, and returns Unit. The outer finally hands the statement back to the shared pool.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteChannelByIdCallable implements Callable {
  final long val$id;

  final RecordingDaoImpl this$0;

  public DeleteChannelByIdCallable(RecordingDaoImpl this$0, long val$id) {
    this.this$0 = this$0;
    this.val$id = val$id;
  }

  @Override
  public final Object call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = RecordingDaoImpl.getDeleteStatement(this.this$0).acquire();
    _stmt.bindLong(1, this.val$id);
    try {
      RecordingDaoImpl.getDatabase(this.this$0).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        RecordingDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        // endTransaction commits only if setTransactionSuccessful was reached; if the delete
        // throws, the transaction is rolled back.
        RecordingDaoImpl.getDatabase(this.this$0).endTransaction();
      }
    } finally {
      // The statement is released even when beginTransaction or the delete throws.
      RecordingDaoImpl.getDeleteStatement(this.this$0).release(_stmt);
    }
  }
}
