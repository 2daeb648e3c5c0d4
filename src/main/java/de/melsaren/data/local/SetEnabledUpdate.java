/*
 * Writes the enabled flag for one id through the prepared statement from PlaylistDaoImpl, inside a
 * transaction, and returns Unit.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SetEnabledUpdate implements Callable<Unit> {
  final boolean enabled;

  final long id;

  final PlaylistDaoImpl playlistDao;

  public SetEnabledUpdate(final PlaylistDaoImpl playlistDao, final boolean enabled, final long id) {
    this.playlistDao = playlistDao;
    this.enabled = enabled;
    this.id = id;
  }

  @Override
  public final Unit call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = PlaylistDaoImpl.getPreparedStmtOfSetEnabled(playlistDao).acquire();
    // The flag is bound as an integer into the first placeholder: true becomes 1 and false becomes
    // 0.
    _stmt.bindLong(1, (long) (enabled ? 1 : 0));
    // The id fills the second placeholder, so this binding order must match the placeholder order
    // in the statement's SQL.
    _stmt.bindLong(2, id);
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
      PlaylistDaoImpl.getPreparedStmtOfSetEnabled(playlistDao).release(_stmt);
    }
  }
}
