package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteByIdCallable3 implements Callable<Unit> {
  final long id;

  final PlaylistDaoImpl playlistDao;

  public DeleteByIdCallable3(final PlaylistDaoImpl playlistDao, final long id) {
    this.playlistDao = playlistDao;
    this.id = id;
  }

  @Override
  public final Unit call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = PlaylistDaoImpl.getPreparedStmtOfDelete(playlistDao).acquire();
    // The id is the only value given, at index 1.
    _stmt.bindLong(1, id);
    try {
      PlaylistDaoImpl.getDb(playlistDao).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        PlaylistDaoImpl.getDb(playlistDao).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        PlaylistDaoImpl.getDb(playlistDao).endTransaction();
      }
    } finally {
      // Runs on every path once the outer try is entered, after endTransaction() in the inner finally.
      PlaylistDaoImpl.getPreparedStmtOfDelete(playlistDao).release(_stmt);
    }
  }
}
