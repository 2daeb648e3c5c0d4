package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteChannelsByPlaylistCallable implements Callable {
  final long val$playlistId;

  final FavoriteDao this$0;

  public DeleteChannelsByPlaylistCallable(FavoriteDao this$0, long val$playlistId) {
    this.this$0 = this$0;
    this.val$playlistId = val$playlistId;
  }

  /**
   * Binds playlistId to index 1 and executes between c and t. p and d still run from their finally
   * blocks if anything throws.
   */
  @Override
  public final Object call() {
    final p1.j _stmt = FavoriteDao.getDeleteByPlaylistStatement(this.this$0).a();
    _stmt.t(1, this.val$playlistId);
    try {
      FavoriteDao.getDatabase(this.this$0).c();
      try {
        _stmt.b();
        FavoriteDao.getDatabase(this.this$0).t();
        return Unit.INSTANCE;
      } finally {
        FavoriteDao.getDatabase(this.this$0).p();
      }
    } finally {
      FavoriteDao.getDeleteByPlaylistStatement(this.this$0).d(_stmt);
    }
  }
}
