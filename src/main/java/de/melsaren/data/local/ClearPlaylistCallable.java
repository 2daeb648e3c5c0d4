/*
 * Runs ChannelDao's clear-for-playlist statement for one playlistId inside a transaction. The
 * shared statement is acquired first and released last.
 */
package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearPlaylistCallable implements Callable<Unit> {
  final long $playlistId;

  final ChannelDao this$0;

  public ClearPlaylistCallable(final ChannelDao channelDao, final long playlistId) {
    this.this$0 = channelDao;
    this.$playlistId = playlistId;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = ChannelDao.getPreparedStmtOfClearForPlaylist(this.this$0).acquire();
    // The playlistId fills parameter 1, bound before the transaction opens.
    _stmt.bindLong(1, this.$playlistId);
    try {
      ChannelDao.getDb(this.this$0).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // This line is reached only if the delete succeeded; otherwise endTransaction rolls it
        // back.
        ChannelDao.getDb(this.this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        ChannelDao.getDb(this.this$0).endTransaction();
      }
    } finally {
      // Release in the outer finally returns the statement for reuse in every case.
      ChannelDao.getPreparedStmtOfClearForPlaylist(this.this$0).release(_stmt);
    }
  }
}
