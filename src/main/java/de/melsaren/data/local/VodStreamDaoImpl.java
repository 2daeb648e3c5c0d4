/*
 * Room DAO implementation over the vod_stream and vod_category tables. Each read acquires a
 * RoomSQLiteQuery, binds its arguments, and passes it with a CancellationSignal and a query
 * callable to CoroutinesRoom.execute with the transaction flag false. Each write passes a callable
 * to execute with the flag true. The insertion adapters and shared statements are created once in
 * the constructor and exposed through the static getters, so all calls on one instance share them.
 */
package de.melsaren.data.local;

import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.CoroutinesRoom;

import app.util.LogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VodStreamDaoImpl implements VodStreamDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfVodCategoryEntity;
    private final EntityInsertionAdapter __insertionAdapterOfVodStreamEntity;
    private final SharedSQLiteStatement __preparedStmtOfClearCategories;
    private final SharedSQLiteStatement __preparedStmtOfClearStreams;
    private final SharedSQLiteStatement __preparedStmtOfSetCast;
    private final SharedSQLiteStatement __preparedStmtOfSetEnrichment;

    /**
     * Every adapter and statement is built with this DAO and the same database, so all of them
     * work on the one RoomDatabase passed in.
     */
    public VodStreamDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfVodCategoryEntity = new VodCategoryInsertAdapter(this, database);
        this.__insertionAdapterOfVodStreamEntity = new VodStreamInsertAdapter(this, database);
        this.__preparedStmtOfClearCategories = new VodCategoryDeleteStatement(this, database);
        this.__preparedStmtOfClearStreams = new VodStreamDeleteStatement(this, database);
        this.__preparedStmtOfSetCast = new VodStreamCastUpdateStatement(this, database);
        this.__preparedStmtOfSetEnrichment = new VodStreamEnrichUpdateStatement(this, database);
    }

    public final Object getStreamsByPlaylist(final long playlistId, final Continuation $completion) {
        final String sql = "SELECT * FROM vod_stream WHERE playlistId = ? ORDER BY num";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // The query has only placeholder 1. LogBuilder.bindLongWithSignal receives the statement,
        // that index and playlistId, and the CancellationSignal it returns is the one given to
        // execute.
        final CancellationSignal _cancellationSignal = LogBuilder.bindLongWithSignal(_statement, 1, playlistId);
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new VodStreamListQueryB(this, _statement), $completion);
    }

    public final Object getStreamsPageByPlaylist(final long playlistId, final Continuation<? super List<VodStreamEntity>> $completion) {
        final String sql = "SELECT * FROM vod_stream WHERE playlistId = ? ORDER BY num LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        // The LIMIT placeholder at index 2 is passed the fixed value 150, so with that limit a
        // page holds at most 150 streams in num order.
        final CancellationSignal _cancellationSignal = LogBuilder.bindLongWithSignal(_statement, 2, 150L);
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new VodStreamsByGenreQuery(this, _statement), $completion);
    }

    public final Object getStreamsByCategory(final long playlistId, final String categoryId, final Continuation $completion) {
        final String sql = "SELECT * FROM vod_stream WHERE playlistId = ? AND categoryId = ? ORDER BY num";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        _argIndex = 2;
        _statement.bindString(_argIndex, categoryId);
        // Both arguments are bound directly here, so a fresh CancellationSignal is created for
        // execute.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new VodStreamListQueryA(this, _statement), $completion);
    }

    public final Object getStreamsPageByCategory(final long playlistId, final String categoryId,
            final Continuation<? super List<VodStreamEntity>> $completion) {
        final String sql = "SELECT * FROM vod_stream WHERE playlistId = ? AND categoryId = ? ORDER BY num LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        _argIndex = 2;
        _statement.bindString(_argIndex, categoryId);
        // Same page size of 150 as getStreamsPageByPlaylist, here in placeholder 3 after
        // playlistId and categoryId.
        final CancellationSignal _cancellationSignal = LogBuilder.bindLongWithSignal(_statement, 3, 150L);
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new VodStreamsByPlaylistQuery(this, _statement), $completion);
    }

    public final Object getStreamsByStreamIds(final long playlistId, final List<Long> streamIds,
            final Continuation<? super List<VodStreamEntity>> $completion) {
        // The IN list gets one placeholder per id, so the SQL text and the argument count depend
        // on the list size. Example: ids [7, 9, 12] give "streamId IN (?,?,?) ORDER BY num" and a
        // query with 4 arguments: playlistId at 1, then 7, 9 and 12 at 2, 3 and 4.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM vod_stream WHERE playlistId = ? AND streamId IN (");
        final int _inputSize = streamIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY num");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        int _argIndex_1 = 2;
        final Iterator _iterator = streamIds.iterator();

        while (_iterator.hasNext()) {
            // bindLong unboxes each element, so the list must not contain null. Binding starts at
            // index 2 because index 1 holds playlistId.
            final Long _item = (Long) _iterator.next();
            _statement.bindLong(_argIndex_1, _item);

            ++_argIndex_1;
        }

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new VodStreamListQueryC(this, _statement), $completion);
    }

    public final Object getStreamsByStreamIdList(final List<Long> streamIds, final long playlistId,
            final Continuation<? super List<VodStreamEntity>> $completion) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM vod_stream WHERE playlistId = ? AND streamId IN (");
        final int _inputSize = streamIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Builds the IN list the same way as getStreamsByStreamIds but with no ORDER BY, so the
        // query sets no row order. The list also comes before playlistId in the parameters here.
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        int _argIndex_1 = 2;
        final Iterator _iterator = streamIds.iterator();

        while (_iterator.hasNext()) {
            final Long _item = (Long) _iterator.next();
            _statement.bindLong(_argIndex_1, _item);

            ++_argIndex_1;
        }

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new VodStreamsByCategoryQuery(this, _statement), $completion);
    }

    public final Object getCategories(final long playlistId, final Continuation $completion) {
        // Categories come back ordered by sortIndex.
        final String sql = "SELECT * FROM vod_category WHERE playlistId = ? ORDER BY sortIndex";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        final CancellationSignal _cancellationSignal = LogBuilder.bindLongWithSignal(_statement, 1, playlistId);
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new VodCategoryListQuery(this, _statement), $completion);
    }

    public final Object clearCategories(final long playlistId, final Continuation<? super Unit> $completion) {
        // The true flag makes Room run the callable inside a transaction. The playlist id is
        // handed to the callable, which holds the delete logic.
        return CoroutinesRoom.execute(this.__db, true, new ClearByPidCallable(this, playlistId),
                $completion);
    }

    public final Object clearStreams(final long playlistId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new ClearPlaylistCallable2(this, playlistId),
                $completion);
    }

    public final Object insertCategories(final List<VodCategoryEntity> cats,
            final Continuation<? super Unit> $completion) {
        // The whole list goes to one callable, which Room runs inside a single transaction.
        // insertStreams below works the same way.
        return CoroutinesRoom.execute(this.__db, true, new InsertItemsCallable(this, cats), $completion);
    }

    public final Object insertStreams(final List<VodStreamEntity> streams,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new ReplaceItemsCallable(this, streams), $completion);
    }

    public final Object countStreams(final long playlistId, final Continuation<? super Integer> $completion) {
        // COUNT(*) always returns exactly one row, holding 0 when the playlist has no streams.
        final String sql = "SELECT COUNT(*) FROM vod_stream WHERE playlistId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        final CancellationSignal _cancellationSignal = LogBuilder.bindLongWithSignal(_statement, 1, playlistId);
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new VodFirstIntCallable(this, _statement), $completion);
    }

    public final Object searchStreams(final long playlistId, final String query, final Continuation<? super List<VodStreamEntity>> $completion) {
        // Placeholders 2 and 3 both receive the same text, wrapped as '%' || ? || '%', so "abc"
        // matches any name or cast containing abc. Any % or _ in the input acts as a LIKE
        // wildcard, since nothing escapes it. The cast column is backquoted because CAST is an SQL
        // keyword, and LIMIT 80 caps the result.
        final String sql = "SELECT * FROM vod_stream WHERE playlistId = ? AND (name LIKE '%' || ? || '%' OR `cast` LIKE '%' || ? || '%') ORDER BY num LIMIT 80";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        _argIndex = 2;
        _statement.bindString(_argIndex, query);
        _argIndex = 3;
        _statement.bindString(_argIndex, query);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal,
                new VodStreamQueryCallable(this, _statement), $completion);
    }

    public final Object setCast(final String cast, final long streamId, final long playlistId,
            final Continuation<? super Unit> $completion) {
        // Arguments reach UpdateCategoryCallable in the order cast, streamId, playlistId, matching
        // this method's parameter order.
        return CoroutinesRoom.execute(this.__db, true, new UpdateCategoryCallable(this, cast, streamId, playlistId),
                $completion);
    }

    public final Object setEnrichment(final long streamId, final long playlistId, final String genre,
            final String releaseDate, final String cast, final Continuation $completion) {
        // UpdateVodMetadata takes the three text fields first, then streamId and playlistId.
        return CoroutinesRoom.execute(this.__db, true, new UpdateVodMetadata(this, genre, releaseDate, cast, streamId, playlistId),
                $completion);
    }

    public final Object getUnenrichedStreams(final long playlistId, final int limit, final Continuation $completion) {
        // Selects only rows with enriched = 0, in num order. The int limit goes to placeholder 2
        // through LogBuilder.bindLongWithSignal as a long.
        final String sql = "SELECT * FROM vod_stream WHERE playlistId = ? AND enriched = 0 ORDER BY num LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        final CancellationSignal _cancellationSignal = LogBuilder.bindLongWithSignal(_statement, 2, limit);
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new LoadVodStreamsCallable(this, _statement), $completion);
    }

    /**
     * These static accessors expose the private database, adapters and statements. Each returns
     * the instance built in the constructor.
     */
    public static RoomDatabase getDb(final VodStreamDaoImpl $this) {
        return $this.__db;
    }

    public static EntityInsertionAdapter getInsertionAdapterOfVodCategoryEntity(final VodStreamDaoImpl $this) {
        return $this.__insertionAdapterOfVodCategoryEntity;
    }

    public static EntityInsertionAdapter getInsertionAdapterOfVodStreamEntity(final VodStreamDaoImpl $this) {
        return $this.__insertionAdapterOfVodStreamEntity;
    }

    public static SharedSQLiteStatement getPreparedStmtOfClearCategories(final VodStreamDaoImpl $this) {
        return $this.__preparedStmtOfClearCategories;
    }

    public static SharedSQLiteStatement getPreparedStmtOfClearStreams(final VodStreamDaoImpl $this) {
        return $this.__preparedStmtOfClearStreams;
    }

    public static SharedSQLiteStatement getPreparedStmtOfSetCast(final VodStreamDaoImpl $this) {
        return $this.__preparedStmtOfSetCast;
    }

    public static SharedSQLiteStatement getPreparedStmtOfSetEnrichment(final VodStreamDaoImpl $this) {
        return $this.__preparedStmtOfSetEnrichment;
    }
}
