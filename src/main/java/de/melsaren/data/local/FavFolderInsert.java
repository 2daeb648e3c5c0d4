package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavFolderInsert implements Callable<Unit> {
  final FavFolderEntity folder;

  final FavoriteDao favoriteDao;

  public FavFolderInsert(final FavoriteDao favoriteDao, final FavFolderEntity folder) {
    this.favoriteDao = favoriteDao;
    this.folder = folder;
  }

  @Override
  public final Unit call() {
    FavoriteDao.getDb(favoriteDao).beginTransaction();
    try {
      final androidx.room.EntityInsertionAdapter _adapter = FavoriteDao.getInsertionAdapterOfFavFolderEntity(favoriteDao);
      final FavFolderEntity _entity = folder;
      // Acquire a statement, bind the folder to it, run it and hand the statement back.
      final androidx.sqlite.db.SupportSQLiteStatement _stmt = _adapter.acquire();
      try {
        ((FavFolderInsertAdapter) _adapter).bind(_stmt, _entity);
        _stmt.executeInsert();
      } finally {
        // The statement goes back to the adapter even if bind or executeInsert throws, before the outer finally
        // runs endTransaction().
        _adapter.release(_stmt);
      }
      // Skipped if binding or running the folder statement throws.
      FavoriteDao.getDb(favoriteDao).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      FavoriteDao.getDb(favoriteDao).endTransaction();
    }
  }
}
