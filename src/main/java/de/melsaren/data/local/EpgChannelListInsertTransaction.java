/*
 * Writes every element of a list through one insertion adapter inside a single transaction, so
 * either all rows are committed or, if any insert throws, none are.
 */
package de.melsaren.data.local;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EpgChannelListInsertTransaction implements Callable<Unit> {
    final EpgDatabase database;
    final List items;

    public EpgChannelListInsertTransaction(EpgDatabase epgDatabase, List list) {
        this.database = epgDatabase;
        this.items = list;
    }

    public Unit call() {
        EpgDatabase epgDatabase = this.database;
        EpgDatabase.getDatabase(epgDatabase).beginTransaction();
        try {
            // The list goes in as one batch through the adapter from getEpgNowInsertAdapter, and
            // setTransactionSuccessful is reached only if no element fails.
            EpgDatabase.getEpgNowInsertAdapter(epgDatabase).insert(items);
            EpgDatabase.getDatabase(epgDatabase).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            EpgDatabase.getDatabase(epgDatabase).endTransaction();
        }
    }
}
