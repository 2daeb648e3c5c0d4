/*
 * Inserts one PlaylistEntity in its own transaction and returns the row id that the insertion
 * adapter reports.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistInsert implements Callable<Long> {
  final PlaylistEntity playlist;

  final PlaylistDaoImpl playlistDao;

  // Only stores the references. The insert happens when call() runs.
  public PlaylistInsert(final PlaylistDaoImpl playlistDao, final PlaylistEntity playlist) {
    this.playlistDao = playlistDao;
    this.playlist = playlist;
  }

  @Override
  public final Long call() {
    PlaylistDaoImpl.getDb(playlistDao).beginTransaction();
    try {
      // The result is returned only after setTransactionSuccessful() runs. If insertAndReturnId
      // throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
      final Long _result = PlaylistDaoImpl.getInsertionAdapterOfPlaylistEntity(playlistDao).insertAndReturnId(playlist);
      PlaylistDaoImpl.getDb(playlistDao).setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction() commits only if setTransactionSuccessful() ran. Otherwise the insert is
      // rolled back.
      PlaylistDaoImpl.getDb(playlistDao).endTransaction();
    }
  }
}
