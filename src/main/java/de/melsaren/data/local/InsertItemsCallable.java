/*
 * Inserts a list through VodStreamDaoImpl's category insertion adapter within one transaction, so
 * either all the rows are kept or, if insert throws, none are.
 */
package de.melsaren.data.local;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertItemsCallable implements Callable<Unit> {
  final List $items;

  final VodStreamDaoImpl this$0;

  public InsertItemsCallable(final VodStreamDaoImpl vodStreamDaoImpl, final List list) {
    this.this$0 = vodStreamDaoImpl;
    this.$items = list;
  }

  @Override
  public Unit call() {
    VodStreamDaoImpl.getDb(this.this$0).beginTransaction();
    try {
      // The adapter acquires and releases its own statement, so no acquire or release is needed
      // here.
      VodStreamDaoImpl.getInsertionAdapterOfVodCategoryEntity(this.this$0).insert(this.$items);
      VodStreamDaoImpl.getDb(this.this$0).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      VodStreamDaoImpl.getDb(this.this$0).endTransaction();
    }
  }
}
