/*
 * Inserts one FavFolderEntity inside an explicit transaction and returns the new row id from
 * insertAndReturnId.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

public final class InsertFavFolder implements Callable<Long> {
   final FavoriteDao this$0;
   final FavFolderEntity $entity;

   public InsertFavFolder(FavoriteDao dao, FavFolderEntity entity) {
      this.this$0 = dao;
      this.$entity = entity;
   }

   @Override
   public Long call() {
      FavoriteDao.getDb(this.this$0).beginTransaction();

      Long id;
      try {
         id = FavoriteDao.getInsertionAdapterOfFavFolderEntity(this.this$0).insertAndReturnId(this.$entity);
         FavoriteDao.getDb(this.this$0).setTransactionSuccessful();
      } finally {
         // The transaction always ends here; if the insert threw, success was never marked, so the
         // insert is rolled back.
         FavoriteDao.getDb(this.this$0).endTransaction();
      }

      return id;
   }
}
