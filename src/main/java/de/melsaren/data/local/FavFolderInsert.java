package de.melsaren.data.local;

import java.util.concurrent.Callable;

import k2.k_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavFolderInsert implements Callable<k_2> {
  final FavFolderEntity folder;

  final FavoriteDao favoriteDao;

  public FavFolderInsert(final FavoriteDao favoriteDao, final FavFolderEntity folder) {
    this.favoriteDao = favoriteDao;
    this.folder = folder;
  }

  @Override
  public final k_2 call() {
    FavoriteDao.getDb(favoriteDao).c();
    try {
      final androidx.room.g_2 _adapter = FavoriteDao.getFavFolderInsertionAdapter(favoriteDao);
      final FavFolderEntity _entity = folder;
      // Acquire a statement, bind the folder to it, run it and hand the statement back.
      final p1.j _stmt = _adapter.a();
      try {
        _adapter.e(_stmt, _entity);
        _stmt.b();
      } finally {
        // The statement goes back to the adapter even if e or b throws, before the outer finally
        // runs p().
        _adapter.d(_stmt);
      }
      // Skipped if binding or running the folder statement throws.
      FavoriteDao.getDb(favoriteDao).t();
      return k_2.a;
    } finally {
      FavoriteDao.getDb(favoriteDao).p();
    }
  }
}
