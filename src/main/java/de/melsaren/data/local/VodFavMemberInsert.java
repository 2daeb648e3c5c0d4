package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VodFavMemberInsert implements Callable<Unit> {
  final VodFavMemberEntity member;

  final FavoriteDao favoriteDao;

  public VodFavMemberInsert(final FavoriteDao favoriteDao, final VodFavMemberEntity member) {
    this.favoriteDao = favoriteDao;
    this.member = member;
  }

  @Override
  public final Unit call() {
    FavoriteDao.getDb(favoriteDao).beginTransaction();
    try {
      FavoriteDao.getInsertionAdapterOfVodFavMemberEntity(favoriteDao).insert(member);
      // Reached only when insert returns without throwing. The endTransaction() call in the finally runs on success
      // and failure alike.
      FavoriteDao.getDb(favoriteDao).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      FavoriteDao.getDb(favoriteDao).endTransaction();
    }
  }
}
