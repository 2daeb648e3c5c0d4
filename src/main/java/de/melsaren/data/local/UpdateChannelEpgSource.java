/*
 * Applies an EPG source override to one channel. It binds the optional source stream id and EPG
 * id, plus the channel's streamId and playlistId, to ChannelDao's shared statement. It then runs
 * that statement in a transaction.
 */
package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateChannelEpgSource implements Callable<Unit> {
   final ChannelDao this$0;
   final Long $srcStreamId;
   final String $srcEpgId;
   final long $streamId;
   final long $playlistId;

   public UpdateChannelEpgSource(ChannelDao dao, Long srcStreamId, String srcEpgId, long streamId, long playlistId) {
      this.this$0 = dao;
      this.$srcStreamId = srcStreamId;
      this.$srcEpgId = srcEpgId;
      this.$streamId = streamId;
      this.$playlistId = playlistId;
   }

   @Override
   public Unit call() {
      SupportSQLiteStatement _stmt = ChannelDao.getPreparedStmtOfSetEpgOverride(this.this$0).acquire();
      // Null values need an explicit bindNull, because a null Long cannot be unboxed for bindLong.
      if (this.$srcStreamId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindLong(1, this.$srcStreamId.longValue());
      }

      if (this.$srcEpgId == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, this.$srcEpgId);
      }

      _stmt.bindLong(3, this.$streamId);
      _stmt.bindLong(4, this.$playlistId);

      // The outer finally returns the statement to its shared holder even if beginTransaction or
      // the update throws, so a later acquire can reuse it.
      try {
         ChannelDao.getDb(this.this$0).beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            ChannelDao.getDb(this.this$0).setTransactionSuccessful();
         } finally {
            ChannelDao.getDb(this.this$0).endTransaction();
         }
      } finally {
         ChannelDao.getPreparedStmtOfSetEpgOverride(this.this$0).release(_stmt);
      }

      return Unit.INSTANCE;
   }
}
