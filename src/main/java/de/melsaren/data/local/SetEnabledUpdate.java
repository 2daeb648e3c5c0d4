package de.melsaren.data.local;

import java.util.concurrent.Callable;

import k2.k_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SetEnabledUpdate implements Callable<k_2> {
  final boolean enabled;

  final long id;

  final PlaylistDaoImpl playlistDao;

  public SetEnabledUpdate(final PlaylistDaoImpl playlistDao, final boolean enabled, final long id) {
    this.playlistDao = playlistDao;
    this.enabled = enabled;
    this.id = id;
  }

  @Override
  public final k_2 call() {
    final p1.j _stmt = PlaylistDaoImpl.getSetEnabledStatement(playlistDao).a();
    // true is passed as 1 and false as 0 at index 1, with the id at index 2. The two indices fix
    // which value goes where.
    _stmt.t(1, (long) (enabled ? 1 : 0));
    _stmt.t(2, id);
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
      // Runs after the inner finally on every path, whether the update succeeds or throws.
      PlaylistDaoImpl.getSetEnabledStatement(playlistDao).d(_stmt);
    }
  }
}
