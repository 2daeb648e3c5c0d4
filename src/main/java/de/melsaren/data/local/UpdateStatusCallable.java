package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateStatusCallable implements Callable {
  final long val$id;

  final String val$status;

  final RecordingDaoImpl this$0;

  public UpdateStatusCallable(RecordingDaoImpl this$0, String val$status, long val$id) {
    this.this$0 = this$0;
    this.val$status = val$status;
    this.val$id = val$id;
  }

  @Override
  public final Object call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = RecordingDaoImpl.getSetStatusStatement(this.this$0).acquire();
    // L takes the value before the index, unlike t. status goes to index 1 and the id to index 2.
    _stmt.bindString(1, this.val$status);
    _stmt.bindLong(2, this.val$id);
    // The outer finally passes the statement to release, so it is handed back even when
    // beginTransaction, the write or setTransactionSuccessful throws.
    try {
      RecordingDaoImpl.getDatabase(this.this$0).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        RecordingDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        RecordingDaoImpl.getDatabase(this.this$0).endTransaction();
      }
    } finally {
      RecordingDaoImpl.getSetStatusStatement(this.this$0).release(_stmt);
    }
  }
}
