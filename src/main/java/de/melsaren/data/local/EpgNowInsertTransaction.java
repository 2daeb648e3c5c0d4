/*
 * Inserts one EpgNowEntity in its own transaction when call() runs, and returns Unit so it fits a
 * Callable-based runner.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EpgNowInsertTransaction implements Callable<Unit> {

    final EpgDatabase database;
    final EpgNowEntity item;

    public EpgNowInsertTransaction(EpgDatabase epgDatabase, EpgNowEntity epgNowEntity) {
        this.database = epgDatabase;
        this.item = epgNowEntity;
    }

    public Unit call() {
        EpgDatabase epgDatabase = this.database;
        EpgDatabase.getDatabase(epgDatabase).beginTransaction();
        try {
            // If this insert throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the write back.
            EpgDatabase.getEpgNowInsertAdapter(epgDatabase).insert(item);
            EpgDatabase.getDatabase(epgDatabase).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            EpgDatabase.getDatabase(epgDatabase).endTransaction();
        }
    }
}
