package de.melsaren.data.local;

import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.util.LogBuilder;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

/**
 * DAO for the category_order table. Every method hands its work to CoroutinesRoom.execute together with
 * the caller's continuation and returns whatever that call returns.
 */
public final class CategoryOrderDaoImpl implements CategoryOrderDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfCategoryOrderEntity;
   private final SharedSQLiteStatement __preparedStmtOfClear;
   private final SharedSQLiteStatement __preparedStmtOfClearForPlaylist;

   /**
    * The insertion adapter and both delete statements are created once here and reused by every
    * call on this instance.
    */
   public CategoryOrderDaoImpl(RoomDatabase db) {
      this.__db = db;
      this.__insertionAdapterOfCategoryOrderEntity = new CategoryOrderInsertAdapter(this, db);
      this.__preparedStmtOfClear = new CategoryOrderDeleteStatement(this, db);
      this.__preparedStmtOfClearForPlaylist = new CategoryOrderDeleteByPlaylistStatement(this, db);
   }

   /**
    * Static accessors let the separate callable classes in this package reach the private fields
    * below.
    */
   public static final RoomDatabase getDb(CategoryOrderDaoImpl dao) {
      return dao.__db;
   }

   public static final EntityInsertionAdapter getInsertionAdapter(CategoryOrderDaoImpl dao) {
      return dao.__insertionAdapterOfCategoryOrderEntity;
   }

   public static final SharedSQLiteStatement getPreparedStmtOfClear(CategoryOrderDaoImpl dao) {
      return dao.__preparedStmtOfClear;
   }

   public static final SharedSQLiteStatement getPreparedStmtOfClearForPlaylist(CategoryOrderDaoImpl dao) {
      return dao.__preparedStmtOfClearForPlaylist;
   }

   @Override
   public Object clearForPlaylist(long playlistId, Continuation continuation) {
      return CoroutinesRoom.execute(
    		this.__db, true, new DeletePlaylistCallable(this, playlistId), continuation);
   }

   @Override
   public Object getOrders(String moduleType, long playlistId, Continuation continuation) {
      // A fresh pooled query per call, so two concurrent reads never share bound arguments.
      // moduleType fills position 1 and playlistId fills position 2.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM category_order WHERE moduleType = ? AND playlistId = ?", 2);
      statement.bindString(1, moduleType);
      // binds the playlist id and creates the signal that cancels the query
      CancellationSignal signal = LogBuilder.bindLongWithSignal(statement, 2, playlistId);
      return CoroutinesRoom.execute(this.__db, false, signal, new LoadCategoryOrdersCallable(this, statement), continuation);
   }

   @Override
   public Object insertOrder(CategoryOrderEntity entity, Continuation continuation) {
      return CoroutinesRoom.execute(this.__db, true, new CategoryOrderInsertCallable(this, entity), continuation);
   }

   @Override
   public Object replaceOrders(String moduleType, long playlistId, Continuation continuation) {
      return CoroutinesRoom.execute(this.__db, true, new CategoryOrderDeleteCallable(this, moduleType, playlistId), continuation);
   }
}
