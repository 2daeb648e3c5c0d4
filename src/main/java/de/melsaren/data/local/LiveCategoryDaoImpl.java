/*
 * Implements the live category DAO on Room by wrapping each operation in a Callable and handing it
 * to CoroutinesRoom.execute with the caller's Continuation. The three write methods pass true, so
 * Room runs them in a transaction, while getCategories passes false plus a cancellation signal.
 * The database handle, the insertion adapter and the two shared delete statements are built once
 * in the constructor. They reach the helper Callables through the static access methods, which are
 * the only route to these private fields.
 */
package de.melsaren.data.local;

import android.os.CancellationSignal;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.util.LogBuilder;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

import java.util.List;

public final class LiveCategoryDaoImpl implements LiveCategoryDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfLiveCategoryEntity;


    private final SharedSQLiteStatement __preparedStmtOfClear;

    private final SharedSQLiteStatement __preparedStmtOfClearForPlaylist;

    public Object insertCategories(List items, Continuation continuation) {
        // ChannelKey inserts the whole list in one adapter call inside its own transaction, so a
        // partial batch is never committed.
        return CoroutinesRoom.execute(this.__db, true, new ChannelKey(this, items), continuation);
    }

    public LiveCategoryDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Each helper gets this DAO and the database, so every statement compiles against the same
        // RoomDatabase.
        this.__insertionAdapterOfLiveCategoryEntity = new LiveCategoryInsertAdapter(this, roomDatabase);
        this.__preparedStmtOfClearForPlaylist = new LiveCategoryDeleteByPlaylistStatement(this, roomDatabase);
        this.__preparedStmtOfClear = new LiveCategoryDeleteAllStatement(this, roomDatabase);
    }

    /**
     * This and the other static accessors let the Callable classes in this package read the DAO's
     * private fields.
     */
    public static RoomDatabase access$getDatabase$p(LiveCategoryDaoImpl dao) {
        return dao.__db;
    }

    public static EntityInsertionAdapter access$getLiveCategoryInsertAdapter$p(LiveCategoryDaoImpl dao) {
        return dao.__insertionAdapterOfLiveCategoryEntity;
    }

    public static SharedSQLiteStatement access$getClearAllStatement$p(LiveCategoryDaoImpl dao) {
        return dao.__preparedStmtOfClear;
    }

    public static SharedSQLiteStatement access$getClearForPlaylistStatement$p(LiveCategoryDaoImpl dao) {
        return dao.__preparedStmtOfClearForPlaylist;
    }

    public Object getCategories(long playlistId, Continuation continuation) {
        String _sql = "SELECT * FROM live_category WHERE playlistId = ? ORDER BY sortIndex";
        // Takes a pooled query with one bind slot. LiveCategoryListQuery releases it after
        // reading, so it must not be reused here.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        CancellationSignal signal = LogBuilder.bindLongWithSignal(_statement, 1, playlistId);
        // Passing false means this read runs outside a transaction. The signal goes to Room so the
        // query can be cancelled if the coroutine is.
        return CoroutinesRoom.execute(this.__db, false, signal, new LiveCategoryListQuery(this, _statement), continuation);
    }

    public Object clearForPlaylist(long playlistId, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new ClearLiveCategoriesForPlaylistTask(this, playlistId), continuation);
    }

    public Object clearAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new ClearAllLiveCategoriesTask(this), continuation);
    }
}
