/*
 * Applies one progress update to a recording row. It binds status, progress, byte counts, error
 * and id to the DAO's shared progress statement, runs the statement in a transaction and hands it
 * back.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"all", "SqlNoDataSourceInspection", "deprecation"})
public final class UpdateRecordingProgress implements Callable<Unit> {
  final RecordingDaoImpl dao;

  final String status;

  final int progress;

  final long bytesDownloaded;

  final long totalBytes;

  final String error;

  final long id;

  public UpdateRecordingProgress(final RecordingDaoImpl dao, final String status, final int progress,
      final long bytesDownloaded, final long totalBytes, final String error,
      final long id) {
    this.dao = dao;
    this.status = status;
    this.progress = progress;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytes = totalBytes;
    this.error = error;
    this.id = id;
  }

  @Override
  public final Unit call() {
    // id binds last, at index 6, so the shared statement's SQL must take its placeholders in this
    // order: status, progress, bytesDownloaded, totalBytes, error, then id.
    final SupportSQLiteStatement _stmt = RecordingDaoImpl.getUpdateProgressStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, status);
    _argIndex = 2;
    // The int progress is widened to long for bindLong.
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, bytesDownloaded);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, totalBytes);
    _argIndex = 5;
    // A null error is bound as SQL NULL, because bindString does not take null.
    if (error == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, error);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, id);
    try {
      RecordingDaoImpl.getDatabase(dao).beginTransaction();
      try {
        // The affected-row count is ignored, so an id with no matching row changes nothing and
        // still commits.
        _stmt.executeUpdateDelete();
        RecordingDaoImpl.getDatabase(dao).setTransactionSuccessful();
      } finally {
        RecordingDaoImpl.getDatabase(dao).endTransaction();
      }
    } finally {
      // Returning the statement in the outer finally lets the next caller acquire it even if the
      // update throws.
      RecordingDaoImpl.getUpdateProgressStatement(dao).release(_stmt);
    }
    return Unit.INSTANCE;
  }
}
