package de.melsaren.data.local;

import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.util.LogBuilder;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

/**
 * Data access for the channel table. Reads go through CoroutinesRoom.execute with a cancellation signal.
 * Writes run as callables through CoroutinesRoom.execute in a transaction.
 */
public final class ChannelDao implements ChannelDataAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChannelEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearForPlaylist;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfSetFavorite;

  private final SharedSQLiteStatement __preparedStmtOfSetIconOverride;

  private final SharedSQLiteStatement __preparedStmtOfSetEpgOverride;

  /**
   * Each shared statement is created once here and reused by every call. The callables acquire and
   * release it around each use.
   */
  public ChannelDao(final RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfChannelEntity = new ChannelInsertAdapter(this, database);
    this.__preparedStmtOfClearForPlaylist = new DeleteChannelsByPlaylistStatement(this, database);
    this.__preparedStmtOfClearAll = new DeleteAllChannelsStatement(this, database);
    this.__preparedStmtOfSetFavorite = new ChannelFavoriteUpdateStatement(this, database);
    this.__preparedStmtOfSetIconOverride = new ChannelIconUpdateStatement(this, database);
    this.__preparedStmtOfSetEpgOverride = new ChannelEpgUpdateStatement(this, database);
  }

  /**
   * These static accessors give the callable classes access to the private fields.
   */
  public static RoomDatabase getDb(final ChannelDao channelDao) {
    return channelDao.__db;
  }

  public static EntityInsertionAdapter getInsertionAdapterOfChannelEntity(final ChannelDao channelDao) {
    return channelDao.__insertionAdapterOfChannelEntity;
  }

  public static SharedSQLiteStatement getPreparedStmtOfClearAll(final ChannelDao channelDao) {
    return channelDao.__preparedStmtOfClearAll;
  }

  public static SharedSQLiteStatement getPreparedStmtOfClearForPlaylist(final ChannelDao channelDao) {
    return channelDao.__preparedStmtOfClearForPlaylist;
  }

  public static SharedSQLiteStatement getPreparedStmtOfSetEpgOverride(final ChannelDao channelDao) {
    return channelDao.__preparedStmtOfSetEpgOverride;
  }

  public static SharedSQLiteStatement getPreparedStmtOfSetIconOverride(final ChannelDao channelDao) {
    return channelDao.__preparedStmtOfSetIconOverride;
  }

  public final Object getAll(final Continuation continuation) {
    // The argument count given to acquire must equal the number of placeholders: zero here.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channel ORDER BY num", 0);
    final CancellationSignal signal = new CancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new ChannelListQuery(this, query), continuation);
  }

  public final Object getForPlaylist(final long playlistId, final Continuation continuation) {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE playlistId = ? ORDER BY num", 1);
    final CancellationSignal signal = LogBuilder.bindLongWithSignal(query, 1, playlistId);
    return CoroutinesRoom.execute(this.__db, false, signal, new ChannelsByPlaylistQuery(this, query), continuation);
  }

  /**
   * Builds one placeholder per id, so the argument count equals list.size(). For example, 3 ids
   * give "IN (?,?,?)" with arguments 1 to 3.
   */
  public final Object getByStreamIds(final List list, final Continuation continuation) {
    final StringBuilder builder = new StringBuilder();
    builder.append("SELECT * FROM channel WHERE streamId IN (");
    final int size = list.size();
    androidx.room.util.StringUtil.appendPlaceholders(builder, size);
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int i = 1;
    // Each element is unboxed to a long, so a null id throws NullPointerException.
    for (Long id : (List<Long>) list) {
      query.bindLong(i, id);
      i++;
    }
    final CancellationSignal signal = new CancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new ChannelQueryCallable(this, query), continuation);
  }

  public final Object getForPlaylistByStreamIds(final List list, final long playlistId,
      final Continuation continuation) {
    final StringBuilder builder = new StringBuilder();
    builder.append("SELECT * FROM channel WHERE playlistId = ? AND streamId IN (");
    final int size = list.size();
    androidx.room.util.StringUtil.appendPlaceholders(builder, size);
    // One extra argument for playlistId. For example, 2 stream ids give 3 arguments.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 1);
    // playlistId comes first in the SQL, so it takes position 1 and the stream ids start at
    // position 2.
    query.bindLong(1, playlistId);
    int i = 2;
    for (Long id : (List<Long>) list) {
      query.bindLong(i, id);
      i++;
    }
    final CancellationSignal signal = new CancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new LiveChannelsQuery(this, query), continuation);
  }

  public final Object clearAll(final Continuation continuation) {
    return CoroutinesRoom.execute(this.__db, true, new ClearAllCallable(this), continuation);
  }

  public final Object clearForPlaylist(final long playlistId, final Continuation continuation) {
    return CoroutinesRoom.execute(this.__db, true, new ClearPlaylistCallable(this, playlistId), continuation);
  }

  /**
   * Returns the number of channels stored for the given playlistId.
   */
  public final Object countForPlaylist(final long playlistId, final Continuation continuation) {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channel WHERE playlistId = ?", 1);
    final CancellationSignal signal = LogBuilder.bindLongWithSignal(query, 1, playlistId);
    return CoroutinesRoom.execute(this.__db, false, signal, new ChannelFirstIntCallable(this, query), continuation);
  }

  public final Object getFavorites(final Continuation continuation) {
    // Returns only rows with isFavorite = 1, in favoriteOrder.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE isFavorite = 1 ORDER BY favoriteOrder",
        0);
    final CancellationSignal signal = new CancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new FavoriteChannelsQuery(this, query), continuation);
  }

  public final Object getWithOverrides(final Continuation continuation) {
    // Returns channels that have an icon override or an EPG source override, or both.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE iconOverride IS NOT NULL OR epgSrcStreamId IS NOT NULL",
        0);
    final CancellationSignal signal = new CancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new ChannelsByCategoryQuery(this, query), continuation);
  }

  /**
   * The write runs in a transaction. The callable takes the override values before the stream
   * and playlist keys.
   */
  public final Object setEpgOverride(final long playlistId, final long streamId, final Long epgSrcStreamId,
      final String epgSource, final Continuation continuation) {
    return CoroutinesRoom.execute(this.__db, true,
        new UpdateChannelEpgSource(this, epgSrcStreamId, epgSource, streamId, playlistId), continuation);
  }

  public final Object setIconOverride(final String icon, final long playlistId, final long streamId,
      final Continuation continuation) {
    return CoroutinesRoom.execute(this.__db, true, new UpdateChannelIcon(this, icon, streamId, playlistId),
        continuation);
  }

  /**
   * All channels are inserted in one transaction, so a failure leaves none of them inserted.
   */
  public final Object insertAll(final List list, final Continuation continuation) {
    return CoroutinesRoom.execute(this.__db, true, new ItemListInsertCall(this, list), continuation);
  }
}
