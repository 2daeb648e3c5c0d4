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

  /**
   * Binds the id to index 1 and executes between c and t. p and d still run from their finally
   * blocks if anything throws.
   */
  @Override
  public final Object call() {
    final p1.j _stmt = RecordingDaoImpl.getDeleteByIdStatement(this.this$0).a();
    _stmt.t(1, this.val$id);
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
      RecordingDaoImpl.getDeleteByIdStatement(this.this$0).d(_stmt);
    }
  }
}
