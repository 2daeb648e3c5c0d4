/*
 * Inserts a list of programme entities in one transaction through the adapter from
 * getEpgProgrammeInsertAdapter, so a failure on any element leaves none of them written.
 */
package de.melsaren.data.local;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EpgProgrammeListInsertTransaction implements Callable<Unit> {
    final EpgDatabase database;
    final List items;

    public EpgProgrammeListInsertTransaction(EpgDatabase epgDatabase, List list) {
        this.database = epgDatabase;
        this.items = list;
    }

    public Unit call() {
        EpgDatabase epgDatabase = this.database;
        // beginTransaction pairs with the endTransaction in finally, which commits only if
        // setTransactionSuccessful was reached.
        EpgDatabase.getDatabase(epgDatabase).beginTransaction();
        try {
            EpgDatabase.getEpgProgrammeInsertAdapter(epgDatabase).insert(items);
            EpgDatabase.getDatabase(epgDatabase).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            EpgDatabase.getDatabase(epgDatabase).endTransaction();
        }
    }
}
