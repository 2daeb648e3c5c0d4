package de.melsaren.data.local;

import java.util.concurrent.Callable;

import k2.k_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteByIdCallable3 implements Callable<k_2> {
  final long id;

  final PlaylistDaoImpl playlistDao;

  public DeleteByIdCallable3(final PlaylistDaoImpl playlistDao, final long id) {
    this.playlistDao = playlistDao;
    this.id = id;
  }

  @Override
  public final k_2 call() {
    final p1.j _stmt = PlaylistDaoImpl.getDeleteStatement(playlistDao).a();
    // The id is the only value given, at index 1.
    _stmt.t(1, id);
    try {
      PlaylistDaoImpl.getDb(playlistDao).c();
      try {
        _stmt.b();
        PlaylistDaoImpl.getDb(playlistDao).t();
        return k_2.a;
      } finally {
        PlaylistDaoImpl.getDb(playlistDao).p();
      }
    } finally {
      // Runs on every path once the outer try is entered, after p() in the inner finally.
      PlaylistDaoImpl.getDeleteStatement(playlistDao).d(_stmt);
    }
  }
}
