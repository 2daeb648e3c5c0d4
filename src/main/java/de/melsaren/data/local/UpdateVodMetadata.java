/*
 * Writes genre, release date and cast for one VOD stream, identified by streamId and playlistId.
 * It uses VodStreamDaoImpl's shared statement inside a transaction and returns Unit.INSTANCE.
 */
package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateVodMetadata implements Callable<Unit> {
   final VodStreamDaoImpl this$0;
   final String $genre;
   final String $releaseDate;
   final String $cast;
   final long $streamId;
   final long $playlistId;

   public UpdateVodMetadata(VodStreamDaoImpl dao, String genre, String releaseDate, String cast, long streamId, long playlistId) {
      this.this$0 = dao;
      this.$genre = genre;
      this.$releaseDate = releaseDate;
      this.$cast = cast;
      this.$streamId = streamId;
      this.$playlistId = playlistId;
   }

   @Override
   public Unit call() {
      SupportSQLiteStatement _stmt = VodStreamDaoImpl.getPreparedStmtOfSetEnrichment(this.this$0).acquire();
      // Each optional text value goes through bindNull when it is null, so a missing genre,
      // releaseDate or cast is stored as SQL NULL.
      if (this.$genre == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, this.$genre);
      }

      if (this.$releaseDate == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, this.$releaseDate);
      }

      if (this.$cast == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, this.$cast);
      }

      // The key columns are bound last, at positions 4 and 5, after the three values.
      _stmt.bindLong(4, this.$streamId);
      _stmt.bindLong(5, this.$playlistId);

      // endTransaction runs in the inner finally and release in the outer one, so the statement
      // returns to its holder even when the update throws.
      try {
         VodStreamDaoImpl.getDb(this.this$0).beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            VodStreamDaoImpl.getDb(this.this$0).setTransactionSuccessful();
         } finally {
            VodStreamDaoImpl.getDb(this.this$0).endTransaction();
         }
      } finally {
         VodStreamDaoImpl.getPreparedStmtOfSetEnrichment(this.this$0).release(_stmt);
      }

      return Unit.INSTANCE;
   }
}
