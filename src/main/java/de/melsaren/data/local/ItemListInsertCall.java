/*
 * Inserts a whole list of channel rows through the DAO's insertion adapter in one transaction, so
 * a throw during the insert rolls back every row.
 */
package de.melsaren.data.local;

import java.util.List;
import java.util.concurrent.Callable;

public final class ItemListInsertCall implements Callable {
    final ChannelDao dao;

    final List items;

    public ItemListInsertCall(ChannelDao dao, List list) {
        this.dao = dao;
        this.items = list;
    }

    @Override
    public final Object call() {
        ChannelDao.getDb(dao).beginTransaction();
        try {
            ChannelDao.getInsertionAdapterOfChannelEntity(dao).insert(items);
            ChannelDao.getDb(dao).setTransactionSuccessful();
        } finally {
            ChannelDao.getDb(dao).endTransaction();
        }
        // Returns Unit; the adapter's insert result is not passed on.
        return kotlin.Unit.INSTANCE;
    }
}
