/*
 * Implements PlaylistDao for Room. Each method wraps one database operation in a Callable and
 * hands it to CoroutinesRoom.execute, which runs it as a suspending call and resumes the given
 * continuation with the result. Writes pass true for the transaction flag; reads pass false plus a
 * CancellationSignal. The helper objects reach back into this DAO through the static accessors, so
 * they share its database and prepared statements.
 */
package de.melsaren.data.local;

import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class PlaylistDaoImpl implements PlaylistDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfPlaylistEntity;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfSetEnabled;
    private final SharedSQLiteStatement __preparedStmtOfSetSortOrder;

    /**
     * Builds the insertion adapter and three shared statements once per DAO. Every later call
     * reuses them rather than preparing its own.
     */
    public PlaylistDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaylistEntity = new PlaylistInsertAdapter(this, __db);
        this.__preparedStmtOfSetEnabled = new UpdatePlaylistEnabled(this, __db);
        this.__preparedStmtOfDelete = new DeletePlaylist(this, __db);
        this.__preparedStmtOfSetSortOrder = new UpdatePlaylistSortOrder(this, __db);
    }

    /**
     * These static accessors let the separate Callable and adapter classes read this DAO's private
     * database and statements.
     */
    public static RoomDatabase getDb(PlaylistDaoImpl dao) {
        return dao.__db;
    }

    public static EntityInsertionAdapter getInsertionAdapterOfPlaylistEntity(PlaylistDaoImpl dao) {
        return dao.__insertionAdapterOfPlaylistEntity;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDelete(PlaylistDaoImpl dao) {
        return dao.__preparedStmtOfDelete;
    }

    public static SharedSQLiteStatement getPreparedStmtOfSetEnabled(PlaylistDaoImpl dao) {
        return dao.__preparedStmtOfSetEnabled;
    }

    /**
     * true makes Room run the insert inside a transaction.
     */
    public final Object insertPlaylist(final PlaylistEntity playlistEntity, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new PlaylistInsert(this, playlistEntity), continuation);
    }

    public final Object deleteById(final long id, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteByIdCallable3(this, id), continuation);
    }

    /**
     * SetEnabledUpdate takes enabled before id, the reverse of this method's parameters. Keep the
     * two orders matched when changing either side.
     */
    public final Object setEnabled(final long id, final boolean enabled, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new SetEnabledUpdate(this, enabled, id), continuation);
    }

    public final Object getAllPlaylists(Continuation continuation) {
        // The query has no bind parameters, so it is acquired with a count of 0. Rows are sorted
        // by sortOrder, and equal sortOrder values fall back to id order.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM playlist ORDER BY sortOrder, id", 0);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new PlaylistQueryCallable(this, statement), continuation);
    }

    public final Object getEnabledPlaylists(Continuation continuation) {
        // Uses the same ordering as getAllPlaylists but keeps only rows whose enabled column
        // equals 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM playlist WHERE enabled = 1 ORDER BY sortOrder, id", 0);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new LoadPlaylistsCallable(this, statement), continuation);
    }

    public final Object getPlaylistById(final long id, Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM playlist WHERE id = ?", 1);
        // bindLongWithSignal receives the statement, index 1 and the id, and what it returns is
        // used as this read's cancellation signal.
        CancellationSignal _cancellationSignal = app.util.LogBuilder.bindLongWithSignal(statement, 1, id);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new PlaylistByIdQuery(this, statement), continuation);
    }
}
