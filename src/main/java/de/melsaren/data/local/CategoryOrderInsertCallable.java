/*
 * Inserts one CategoryOrderEntity through the DAO's insertion adapter inside a transaction, so the
 * write commits only if insert returns normally.
 */
package de.melsaren.data.local;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class CategoryOrderInsertCallable implements Callable<Unit> {
    final CategoryOrderDaoImpl this$0;
    final CategoryOrderEntity val$entity;

    public CategoryOrderInsertCallable(CategoryOrderDaoImpl daoImpl, CategoryOrderEntity entity) {
        this.this$0 = daoImpl;
        this.val$entity = entity;
    }

    @Override
    public Unit call() {
        CategoryOrderDaoImpl.getDb(this.this$0).beginTransaction();
        try {
            CategoryOrderDaoImpl.getInsertionAdapter(this.this$0).insert(this.val$entity);
            // Without this call endTransaction rolls the insert back; an exception from insert
            // skips it, so the row is not written.
            CategoryOrderDaoImpl.getDb(this.this$0).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            CategoryOrderDaoImpl.getDb(this.this$0).endTransaction();
        }
    }
}
