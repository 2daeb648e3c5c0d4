/*
 * Implements RecordingDao on Room. Each read builds a RoomSQLiteQuery, binds its arguments from
 * index 1 and hands it, with a new CancellationSignal, to CoroutinesRoom.execute outside a
 * transaction. Each write passes a Callable to CoroutinesRoom.execute inside a transaction.
 * Mapping and statement work live in separate helper classes. These receive this DAO and reach its
 * private database, insertion adapter and shared statements through the static getters at the
 * bottom. Every method takes a Continuation and returns Object, the form a Kotlin suspend function
 * has when seen from Java.
 */
package de.melsaren.data.local;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"all", "SqlNoDataSourceInspection", "deprecation"})
public final class RecordingDaoImpl implements RecordingDao {
  private final RoomDatabase __db;

  // Callables reach this insert adapter through getInsertionAdapterOfRecordingEntity.
  private final EntityInsertionAdapter<RecordingEntity> __insertionAdapterOfRecordingEntity;

  private final EntityDeletionOrUpdateAdapter<RecordingEntity> __updateAdapterOfRecordingEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfSetStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetResume;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // All adapters and shared statements are built once here against the same database, so every
  // call through this DAO reuses them.
  public RecordingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordingEntity = new RecordingInsertAdapter(this, __db);
    this.__updateAdapterOfRecordingEntity = new RecordingUpdateAdapter(this, __db);
    this.__preparedStmtOfUpdateProgress = new RecordingStatusUpdate(this, __db);
    this.__preparedStmtOfSetStatus = new RecordingStatusUpdateStatement(this, __db);
    this.__preparedStmtOfSetResume = new RecordingResumeUpdateStatement(this, __db);
    this.__preparedStmtOfDelete = new RecordingDeleteStatement(this, __db);
  }

  @Override
  public Object getQueuedRecordings(final Continuation $completion) {
    // Selects only rows whose status is queued or downloading, oldest createdAt first; every other
    // status is excluded.
    final String _sql = "SELECT * FROM recording WHERE status IN ('queued','downloading') ORDER BY createdAt";
    // Zero bind arguments, because the status list is written into the SQL as literals.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs the read outside a transaction, and the signal lets coroutine
    // cancellation stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RecordingListSnapshotQuery(this, _statement), $completion);
  }

  @Override
  public Object getAllRecordings(final Continuation $completion) {
    // Sorted newest first, the reverse of the queued list.
    final String _sql = "SELECT * FROM recording ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RecordingListQuery(this, _statement), $completion);
  }

  @Override
  public Object getRecordingById(final long id, final Continuation $completion) {
    final String _sql = "SELECT * FROM recording WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id binds to the only placeholder, at index 1.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RecordingFirstQuery(this, _statement), $completion);
  }

  @Override
  public Object getSeriesIdsWithCompletedEpisodes(final long playlistId,
      final Continuation $completion) {
    // DISTINCT returns each series once even when it has several completed episodes. seriesId > 0
    // drops rows whose seriesId is zero or negative.
    final String _sql = "SELECT DISTINCT seriesId FROM recording WHERE sourceType = 'episode' AND status = 'completed' AND seriesId > 0 AND playlistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RecordingIdsQuery(this, _statement), $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation $completion) {
    // Runs inside a transaction (true). The callable gets this DAO and the id, and writes take no
    // cancellation signal.
    return CoroutinesRoom.execute(__db, true, new DeleteChannelByIdCallable(this, id), $completion);
  }

  @Override
  public Object findBySourceAndPlaylist(final String sourceType, final String sourceId,
      final long playlistId, final Continuation $completion) {
    // LIMIT 1 returns at most one match. The query has no ORDER BY, so when several rows share the
    // same source and playlist, it does not fix which one SQLite returns.
    final String _sql = "SELECT * FROM recording WHERE sourceType = ? AND sourceId = ? AND playlistId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bind order must match the placeholders: sourceType, then sourceId, then playlistId.
    _statement.bindString(_argIndex, sourceType);
    _argIndex = 2;
    _statement.bindString(_argIndex, sourceId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, playlistId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RecordingSingleQuery(this, _statement), $completion);
  }

  @Override
  public Object updateRecording(final RecordingEntity recording, final Continuation $completion) {
    // Executed in a transaction, with an InsertRecordingCallable carrying the recording.
    return CoroutinesRoom.execute(__db, true, new InsertRecordingCallable(this, recording), $completion);
  }

  @Override
  public Object setStatus(final long id, final String status, final Continuation $completion) {
    // The callable takes status before id, the reverse of this method's parameter order.
    return CoroutinesRoom.execute(__db, true, new UpdateStatusCallable(this, status, id), $completion);
  }

  @Override
  public Object updateProgress(final long id, final String status, final int progress,
      final long bytesDownloaded, final long totalBytes, final String error,
      final Continuation continuation) {
    // Arguments go to the callable in its own order, with id last; the callable binds them to the
    // shared progress statement.
    return CoroutinesRoom.execute(__db, true, new UpdateRecordingProgress(this, status, progress, bytesDownloaded, totalBytes, error, id), continuation);
  }

  // These static accessors let the helper classes in this package use the private fields without
  // widening their visibility.
  public static RoomDatabase getDatabase(RecordingDaoImpl recordingDaoImpl) {
    return recordingDaoImpl.__db;
  }

  public static EntityInsertionAdapter getInsertionAdapterOfRecordingEntity(RecordingDaoImpl recordingDaoImpl) {
    return recordingDaoImpl.__insertionAdapterOfRecordingEntity;
  }

  public static SharedSQLiteStatement getDeleteStatement(RecordingDaoImpl recordingDaoImpl) {
    return recordingDaoImpl.__preparedStmtOfDelete;
  }

  public static SharedSQLiteStatement getSetStatusStatement(RecordingDaoImpl recordingDaoImpl) {
    return recordingDaoImpl.__preparedStmtOfSetStatus;
  }

  public static SharedSQLiteStatement getUpdateProgressStatement(RecordingDaoImpl recordingDaoImpl) {
    return recordingDaoImpl.__preparedStmtOfUpdateProgress;
  }
}
