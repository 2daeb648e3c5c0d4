/*
 * Runs one folder update as a Kotlin-friendly Callable: transaction opened on the DAO's database,
 * row written by the update adapter, success marked, Unit returned.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Updates one folder row, matched by its id, inside a transaction.
 */
public final class FavFolderUpdateCall implements Callable<Unit> {
   final FavoriteDao this$0;
   final FavFolderEntity $entity;

   public FavFolderUpdateCall(FavoriteDao dao, FavFolderEntity entity) {
      this.this$0 = dao;
      this.$entity = entity;
   }

   @Override
   public Unit call() {
      FavoriteDao.getDb(this.this$0).beginTransaction();
      try {
         FavoriteDao.getUpdateAdapterOfFavFolderEntity(this.this$0).handle(this.$entity);
         FavoriteDao.getDb(this.this$0).setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         // Without the success mark, ending the transaction rolls it back, so a failing update
         // leaves the row unchanged.
         FavoriteDao.getDb(this.this$0).endTransaction();
      }
   }
}
