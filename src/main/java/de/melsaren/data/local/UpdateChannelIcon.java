/*
 * Sets one channel's icon override by binding icon, streamId and playlistId to ChannelDao's shared
 * statement and running it in a transaction.
 */
package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateChannelIcon implements Callable<Unit> {
   final ChannelDao this$0;
   final String $icon;
   final long $streamId;
   final long $playlistId;

   public UpdateChannelIcon(ChannelDao dao, String icon, long streamId, long playlistId) {
      this.this$0 = dao;
      this.$icon = icon;
      this.$streamId = streamId;
      this.$playlistId = playlistId;
   }

   @Override
   public Unit call() {
      SupportSQLiteStatement _stmt = ChannelDao.getPreparedStmtOfSetIconOverride(this.this$0).acquire();
      // A null icon is bound as SQL NULL rather than being passed to bindString.
      if (this.$icon == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, this.$icon);
      }

      _stmt.bindLong(2, this.$streamId);
      _stmt.bindLong(3, this.$playlistId);

      // Parameters are bound before the transaction starts; positions 2 and 3 select the channel
      // by streamId and playlistId.
      try {
         ChannelDao.getDb(this.this$0).beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            ChannelDao.getDb(this.this$0).setTransactionSuccessful();
         } finally {
            ChannelDao.getDb(this.this$0).endTransaction();
         }
      } finally {
         // This runs last, after the transaction has ended, so the statement is handed back even
         // on failure.
         ChannelDao.getPreparedStmtOfSetIconOverride(this.this$0).release(_stmt);
      }

      return Unit.INSTANCE;
   }
}
