package de.melsaren.data.local;

import java.util.concurrent.Callable;

import k2.k_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VodFavMemberInsert implements Callable<k_2> {
  final VodFavMemberEntity member;

  final FavoriteDao favoriteDao;

  public VodFavMemberInsert(final FavoriteDao favoriteDao, final VodFavMemberEntity member) {
    this.favoriteDao = favoriteDao;
    this.member = member;
  }

  @Override
  public final k_2 call() {
    FavoriteDao.getDb(favoriteDao).c();
    try {
      FavoriteDao.getVodFavMemberInsertionAdapter(favoriteDao).g(member);
      // Reached only when g returns without throwing. The p() call in the finally runs on success
      // and failure alike.
      FavoriteDao.getDb(favoriteDao).t();
      return k_2.a;
    } finally {
      FavoriteDao.getDb(favoriteDao).p();
    }
  }
}
