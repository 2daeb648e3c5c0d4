/*
 * Inserts a list through VodStreamDaoImpl's stream insertion adapter within one transaction, so an
 * exception part way rolls back every row.
 */
package de.melsaren.data.local;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReplaceItemsCallable implements Callable<Unit> {
  final List $items;

  final VodStreamDaoImpl this$0;

  public ReplaceItemsCallable(final VodStreamDaoImpl vodStreamDaoImpl, final List list) {
    this.this$0 = vodStreamDaoImpl;
    this.$items = list;
  }

  @Override
  public Unit call() {
    VodStreamDaoImpl.getDb(this.this$0).beginTransaction();
    try {
      // The adapter manages its own statement, so this callable only opens and closes the
      // transaction.
      VodStreamDaoImpl.getInsertionAdapterOfVodStreamEntity(this.this$0).insert(this.$items);
      VodStreamDaoImpl.getDb(this.this$0).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      VodStreamDaoImpl.getDb(this.this$0).endTransaction();
    }
  }
}
