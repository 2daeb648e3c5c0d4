/*
 * Inserts a list of live category entities through the DAO's insertion adapter inside one database
 * transaction. It is the Callable that LiveCategoryDaoImpl.insertCategories hands to
 * CoroutinesRoom.
 */
package de.melsaren.data.local;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelKey implements Callable {

    final LiveCategoryDaoImpl dao;

    final List entities;

    public ChannelKey(LiveCategoryDaoImpl liveCategoryDaoImpl, List list) {
        this.dao = liveCategoryDaoImpl;
        this.entities = list;
    }

    @Override
    public final Object call() {
        LiveCategoryDaoImpl.access$getDatabase$p(dao).beginTransaction();
        try {
            // The whole list goes through a single insert call. If any row fails,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row in the
            // batch.
            LiveCategoryDaoImpl.access$getLiveCategoryInsertAdapter$p(dao).insert(this.entities);
            LiveCategoryDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            LiveCategoryDaoImpl.access$getDatabase$p(dao).endTransaction();
        }
    }
}
