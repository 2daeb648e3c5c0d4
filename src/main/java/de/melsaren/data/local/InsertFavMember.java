/*
 * Writes a single FavMemberEntity through FavoriteDao's insertion adapter inside a transaction and
 * returns Unit.INSTANCE once it commits.
 */
package de.melsaren.data.local;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertFavMember implements Callable<Unit> {
   final FavoriteDao this$0;
   final FavMemberEntity $entity;

   public InsertFavMember(FavoriteDao dao, FavMemberEntity entity) {
      this.this$0 = dao;
      this.$entity = entity;
   }

   @Override
   public Unit call() {
      FavoriteDao.getDb(this.this$0).beginTransaction();

      try {
         FavoriteDao.getInsertionAdapterOfFavMemberEntity(this.this$0).insert(this.$entity);
         // This is reached only if insert did not throw, so endTransaction below commits instead
         // of rolling back.
         FavoriteDao.getDb(this.this$0).setTransactionSuccessful();
      } finally {
         FavoriteDao.getDb(this.this$0).endTransaction();
      }

      return Unit.INSTANCE;
   }
}
