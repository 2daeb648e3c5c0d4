/*
 * Runs watch_stat access through helper objects. The constructor builds one insertion adapter and
 * two shared delete statements, and each suspend method hands a callable to
 * CoroutinesRoom.execute. The three writes run with the transaction flag set. The lookup binds
 * streamId, playlistId and day into a pooled query and runs as a cancellable read.
 */
package de.melsaren.data.local;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * Room data access for watch_stat. The SQL lives in the adapter, statement and callable classes
 * of this package, which reach the private fields through the static accessors below.
 */
public final class WatchStatDaoImpl implements WatchStatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWatchStatEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfClearForPlaylist;

  /**
   * The helpers are built once and reused by every call; SharedSQLiteStatement lets Room reuse one
   * compiled delete statement.
   */
  public WatchStatDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchStatEntity = new WatchStatInsertAdapter(this, __db);
    this.__preparedStmtOfDeleteBefore = new DeleteOldWatchStat(this, __db);
    this.__preparedStmtOfClearForPlaylist = new WatchStatDeleteStatement(this, __db);
  }

  public static RoomDatabase getDb(final WatchStatDaoImpl dao) {
    return dao.__db;
  }

  public static EntityInsertionAdapter getWatchStatInsertAdapter(final WatchStatDaoImpl dao) {
    return dao.__insertionAdapterOfWatchStatEntity;
  }

  public static SharedSQLiteStatement getPruneBeforeStatement(final WatchStatDaoImpl dao) {
    return dao.__preparedStmtOfDeleteBefore;
  }

  public static SharedSQLiteStatement getClearForPlaylistStatement(final WatchStatDaoImpl dao) {
    return dao.__preparedStmtOfClearForPlaylist;
  }

  @Override
  public Object insert(final WatchStatEntity entity, final Continuation $completion) {
    // true asks Room to run the insert on its transaction dispatcher; inside an already open
    // transaction it runs inline.
    return CoroutinesRoom.execute(__db, true, new InsertWatchStatCallable(this, entity), $completion);
  }

  @Override
  public Object get(final long streamId, final long playlistId, final long day,
      final Continuation $completion) {
    final String _sql = "SELECT * FROM watch_stat WHERE streamId = ? AND playlistId = ? AND day = ?";
    // Taken from Room's pool with room for three arguments; the indexes below are 1-based in
    // placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, streamId);
    _statement.bindLong(2, playlistId);
    _statement.bindLong(3, day);
    // Lets coroutine cancellation interrupt the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks a plain read outside a transaction; the callable receives the bound statement.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new WatchStatLookupCallable(this, _statement), $completion);
  }

  @Override
  public Object deleteBefore(final long minDay, final Continuation $completion) {
    // minDay is a day number, so the day − 30 cut-off from recordWatchStat passes straight
    // through.
    return CoroutinesRoom.execute(__db, true, new WatchStatDeleteBeforeDayCallable(this, minDay), $completion);
  }

  @Override
  public Object clearForPlaylist(final long playlistId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new WatchStatDeleteByPlaylistCallable(this, playlistId), $completion);
  }
}
