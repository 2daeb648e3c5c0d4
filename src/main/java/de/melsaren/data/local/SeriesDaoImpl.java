package de.melsaren.data.local;

import kotlin.coroutines.Continuation;

import app.util.LogBuilder;

import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Room DAO for series categories and items. Reads bind their arguments and pass a callable and a
 * cancellation signal to CoroutinesRoom.execute. Writes go through it in a transaction.
 */
public final class SeriesDaoImpl implements SeriesDao {
    private final androidx.room.RoomDatabase __db;
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfSeriesCategoryEntity;
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfSeriesItemEntity;
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearCategories;
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearItems;

    public SeriesDaoImpl(androidx.room.RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSeriesCategoryEntity = new SeriesCategoryInsertAdapter(this, database);
        this.__insertionAdapterOfSeriesItemEntity = new SeriesItemInsertionAdapter(this, database);
        this.__preparedStmtOfClearCategories = new SeriesCategoryDeleteStatement(this, database);
        this.__preparedStmtOfClearItems = new SeriesItemDeleteStatement(this, database);
    }

    /**
     * These static accessors let the separate callable, adapter and statement classes reach the
     * private fields.
     */
    public static androidx.room.RoomDatabase getDatabase(SeriesDaoImpl daoImpl) {
        return daoImpl.__db;
    }

    public static androidx.room.EntityInsertionAdapter getSeriesCategoryInsertAdapter(SeriesDaoImpl daoImpl) {
        return daoImpl.__insertionAdapterOfSeriesCategoryEntity;
    }

    public static androidx.room.EntityInsertionAdapter getSeriesItemInsertAdapter(SeriesDaoImpl daoImpl) {
        return daoImpl.__insertionAdapterOfSeriesItemEntity;
    }

    public static androidx.room.SharedSQLiteStatement getClearCategoriesStatement(SeriesDaoImpl daoImpl) {
        return daoImpl.__preparedStmtOfClearCategories;
    }

    public static androidx.room.SharedSQLiteStatement getClearItemsStatement(SeriesDaoImpl daoImpl) {
        return daoImpl.__preparedStmtOfClearItems;
    }

    public Object getItemsByPlaylist(long playlistId, Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM series_item WHERE playlistId = ? ORDER BY num", 1);
        // binds the playlist id at index 1 and creates the cancellation signal
        CancellationSignal signal = LogBuilder.bindLongWithSignal(query, 1, playlistId);
        return CoroutinesRoom.execute(this.__db, false, signal, new SeriesItemAllQuery(this, query), continuation);
    }

    public Object getFirstItemsByPlaylist(long playlistId, Continuation continuation) {
        // The argument count is 2: playlistId and the LIMIT value.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM series_item WHERE playlistId = ? ORDER BY num LIMIT ?", 2);
        query.bindLong(1, playlistId);
        // Caps the result at 150 rows. The limit is bound as a parameter, not written into the
        // SQL.
        CancellationSignal signal = LogBuilder.bindLongWithSignal(query, 2, 150);
        return CoroutinesRoom.execute(this.__db, false, signal, new SeriesItemListQuery(this, query), continuation);
    }

    public Object getItemsByPlaylistAndCategory(long playlistId, String categoryId, Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM series_item WHERE playlistId = ? AND categoryId = ? ORDER BY num", 2);
        query.bindLong(1, playlistId);
        query.bindString(2, categoryId);
        // Both arguments are already bound, so the signal is created directly instead of through
        // the bind helper.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new SeriesItemListQuery3(this, query), continuation);
    }

    public Object getFirstItemsByPlaylistAndCategory(long playlistId, String categoryId, Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM series_item WHERE playlistId = ? AND categoryId = ? ORDER BY num LIMIT ?", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, categoryId);
        // Uses the same 150-row cap as getFirstItemsByPlaylist, here bound at index 3 after the
        // category.
        CancellationSignal signal = LogBuilder.bindLongWithSignal(query, 3, 150);
        return CoroutinesRoom.execute(this.__db, false, signal, new SeriesItemListAltQuery(this, query), continuation);
    }

    /**
     * seriesIds must contain Long values, or the cast in the bind loop throws.
     */
    public Object getItemsByPlaylistAndSeriesIds(long playlistId, List seriesIds, Continuation continuation) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM series_item WHERE playlistId = ? AND seriesId IN (");
        int size = seriesIds.size();
        // Appends one placeholder per id so that the bind count matches. For example, three ids
        // need three placeholders and acquire(sql, 4).
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(") ORDER BY num");
        String sql = builder.toString();
        // The extra argument is playlistId, which is bound at index 1.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, size + 1);
        query.bindLong(1, playlistId);
        Iterator iterator = seriesIds.iterator();
        // Ids start at index 2 because index 1 holds playlistId.
        int index = 2;
        while (iterator.hasNext()) {
            query.bindLong(index, (Long) iterator.next());
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new SeriesItemAllQuery(this, query), continuation);
    }

    /**
     * Same lookup as getItemsByPlaylistAndSeriesIds but without ORDER BY, so row order is not
     * defined. Note the parameter order: ids come first, then playlistId.
     */
    public Object getItemsBySeriesIds(List seriesIds, long playlistId, Continuation continuation) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM series_item WHERE playlistId = ? AND seriesId IN (");
        int size = seriesIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        String sql = builder.toString();
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, size + 1);
        query.bindLong(1, playlistId);
        int index = 2;
        Iterator<Long> iterator = seriesIds.iterator();
        while (iterator.hasNext()) {
            query.bindLong(index, iterator.next());
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new SeriesItemListQuery(this, query), continuation);
    }

    public Object getCategoriesByPlaylist(long playlistId, Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM series_category WHERE playlistId = ? ORDER BY sortIndex", 1);
        CancellationSignal signal = LogBuilder.bindLongWithSignal(query, 1, playlistId);
        return CoroutinesRoom.execute(this.__db, false, signal, new SeriesCategoryQueryCallable(this, query), continuation);
    }

    /**
     * Clears run inside a transaction, so a failure leaves the table unchanged.
     */
    public Object clearCategories(long playlistId, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new ClearSeriesCategoriesTask(this, playlistId), continuation);
    }

    public Object clearItems(long playlistId, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new ClearSeriesItemsTask(this, playlistId), continuation);
    }

    public Object countItemsByPlaylist(long playlistId, Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM series_item WHERE playlistId = ?", 1);
        CancellationSignal signal = LogBuilder.bindLongWithSignal(query, 1, playlistId);
        return CoroutinesRoom.execute(this.__db, false, signal, new IntScalarQuerySeries(this, query), continuation);
    }

    public Object countItemsWithBackdrop(long playlistId, Continuation continuation) {
        // Counts only items whose backdrop column is set.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM series_item WHERE playlistId = ? AND backdrop IS NOT NULL", 1);
        CancellationSignal signal = LogBuilder.bindLongWithSignal(query, 1, playlistId);
        return CoroutinesRoom.execute(this.__db, false, signal, new IntScalarQueryLive(this, query), continuation);
    }

    public Object searchItems(long playlistId, String searchTerm, Continuation continuation) {
        // Substring match on name or cast. searchTerm is bound twice, once for each LIKE. A % or _
        // inside the term still acts as a wildcard. cast is backticked because it is an SQL
        // keyword. At most 80 rows are returned.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM series_item WHERE playlistId = ? AND (name LIKE '%' || ? || '%' OR `cast` LIKE '%' || ? || '%') ORDER BY num LIMIT 80", 3);
        query.bindLong(1, playlistId);
        query.bindString(2, searchTerm);
        query.bindString(3, searchTerm);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new SeriesItemListQueryCopy(this, query), continuation);
    }

    /**
     * Inserts go through executeInTransaction, so a batch is written as one unit.
     */
    public Object insertCategories(List categories, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new InsertSeriesCategoriesTask(this, categories), continuation);
    }

    public Object insertItems(List items, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new InsertSeriesItemsTask(this, items), continuation);
    }
}
