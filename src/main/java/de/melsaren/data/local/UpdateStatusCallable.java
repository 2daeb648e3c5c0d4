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
    final p1.j _stmt = RecordingDaoImpl.getUpdateStatusStatement(this.this$0).a();
    // L takes the value before the index, unlike t. status goes to index 1 and the id to index 2.
    _stmt.L(this.val$status, 1);
    _stmt.t(2, this.val$id);
    // The outer finally passes the statement to d, so it is handed back even when c, the write or
    // t throws.
    try {
      RecordingDaoImpl.getDatabase(this.this$0).c();
      try {
        _stmt.b();
        RecordingDaoImpl.getDatabase(this.this$0).t();
        return Unit.INSTANCE;
      } finally {
        RecordingDaoImpl.getDatabase(this.this$0).p();
      }
    } finally {
      RecordingDaoImpl.getUpdateStatusStatement(this.this$0).d(_stmt);
    }
  }
}
