/*
 * Inserts one FavGroupMemberEntity in its own transaction and returns Unit.INSTANCE, the value a
 * Kotlin suspend caller expects when there is no result.
 */
package de.melsaren.data.local;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertFavGroupMember implements Callable<Unit> {
   final FavoriteDao this$0;
   final FavGroupMemberEntity $entity;

   public InsertFavGroupMember(FavoriteDao dao, FavGroupMemberEntity entity) {
      this.this$0 = dao;
      this.$entity = entity;
   }

   @Override
   public Unit call() {
      FavoriteDao.getDb(this.this$0).beginTransaction();

      try {
         FavoriteDao.getInsertionAdapterOfFavGroupMemberEntity(this.this$0).insert(this.$entity);
         FavoriteDao.getDb(this.this$0).setTransactionSuccessful();
      } finally {
         // This runs even on failure; if setTransactionSuccessful was not reached, the insert is
         // rolled back.
         FavoriteDao.getDb(this.this$0).endTransaction();
      }

      return Unit.INSTANCE;
   }
}
